/*
 * Lets page JavaScript open a user's detail screen: checkPersonalInfo packs the id, name and
 * avatar into a UserBasicDTO and starts the activity named by class string, passing the DTO under
 * "userDetailDto".
 */
package com.jh.contact.group.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jh.contact.friend.model.UserBasicDTO;

public class PersonalInfoInterface {
    private Context context;

    public PersonalInfoInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void checkPersonalInfo(String userId,String name,String head) {
        UserBasicDTO userBasicDTO = new UserBasicDTO();
        userBasicDTO.setUserId(userId);
        userBasicDTO.setUserName(name);
        userBasicDTO.setUserIcon(head);
        Intent intent=new Intent();
        // The activity is resolved by name at run time, so renaming it is not caught at compile
        // time.
        intent.setClassName(context,"com.jh.market.friends.activity.UserDetailActivity");
        intent.putExtra("userDetailDto", userBasicDTO);
        context.startActivity(intent);
    }
}
