/*
 * Builds the main screen whose bottom tabs come from the layout and menu controllers. On creation
 * it reads the bottom container's menu items, builds one fragment per tab inside one shared
 * container, and shows only the tab marked to load by default. Fragments are cached in fMap under
 * a key chosen by business type: the business name, the URL for web fragments, or the item id for
 * news columns. Both startup and menu clicks check that cache before asking a component for a new
 * fragment. Switching tabs hides every fragment, shows the chosen one and posts a SelectEvent,
 * while isHome lets a second tap on home refresh it instead.
 */
package com.jh.placerTemplate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.newsinterface.interfaces.IGetAuthority;
import com.jh.placerTemplate.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplate.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplateTwoStage.utils.Util;
import com.jh.publicwebviewcomponentinterface.event.WebViewUrlEvent;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.OnActivityDestroyEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jh.utils.GetWebUrl;
import com.jh.utils.UrlResolution;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends JHFragmentActivity implements
		IActivityLayout {
	/**
	 * Read from appId.xml in initTabIndicator; setTitle and setItemTitle call equals on it and
	 * skip the location icon for "11", so initTabIndicator must run before either of them.
	 */
	String layoutType;
	private LinearLayout include_nav_return_layout1;
	private TextView title;
	private TextView tv_location;
	private LinearLayout activityView;
	private LinearLayout bottomView;
	private NewsMainMenuView mainMenuView;
	/**
	 * Bottom menu items in layout order, walked by initFragment and setSelected; rebuilt together
	 * with bottomitemsMap in initBottomData.
	 */
	private ArrayList<JHMenuItem> bottomitems = new ArrayList<JHMenuItem>();
	/**
	 * Same items keyed by widget id, so isBottomView can tell a bottom tab from any other menu
	 * item by a map lookup.
	 */
	private Map<String, JHMenuItem> bottomitemsMap = new HashMap<String, JHMenuItem>();
	/**
	 * Fragment cache: "home" for the home tab, otherwise the business name, the item URL (web
	 * fragments) or the item id (NewsColumn), matching the key rules in initFragment and the click
	 * handler.
	 */
	private Map<String, Fragment> fMap = new HashMap<String, Fragment>();

	private ILBSInterfaceManager mLbsManager;
	/**
	 * Set once any item loads by default; setItemTitle then stops giving the home tab the app name
	 * unless it is the default page itself.
	 */
	private boolean defaultLoadPage;
	private IGetAuthority mGetAuthority;
	/**
	 * True while the home fragment is the visible tab; a home click with this set refreshes home
	 * instead of switching to it.
	 */
	private boolean isHome;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers so onEventMainThread receives OnActivityDestroyEvent; onDestroy unregisters
		// it.
		EventControler.getDefault().register(this);
		try {
			init();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The authority implementation is fetched before the click handler that calls it is installed,
	 * and initView runs before initDatas because setTitle writes to title and tv_location.
	 */
	private void init() throws InterruptedException {
		mGetAuthority = (IGetAuthority) ImplerControl.getInstance()
				.getImpl("NewsColumn", "IGetAuthority", null);
		initView();
		initDatas();
		initHomeClick();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// A non-empty web URL extra is re-posted as a WebViewUrlEvent one second later on a
			// Handler created on this thread; an empty or missing extra does nothing.
			String url = intent.getStringExtra(GetWebUrl.WEBURL);
			if (!TextUtils.isEmpty(url)) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						WebViewUrlEvent event = new WebViewUrlEvent();
						event.setWebUrl(url);
						EventControler.getDefault().post(event);
					}
				}, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		setContentView(R.layout.placer_template_activity_main_fragment);
		include_nav_return_layout1 = (LinearLayout) findViewById(R.id.include_nav_return_layout1);
		title = (TextView) findViewById(R.id.title);
		tv_location = ((TextView) findViewById(R.id.tv_location));
		activityView = (LinearLayout) findViewById(R.id.activityView);
		bottomView = (LinearLayout) findViewById(R.id.bottomView);
		mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance()
				.getImpl("lbscomponent", "ILBSInterfaceManager", null);

	}

	/**
	 * 显示LBS的小定位图标
	 */
	public void showLbsView() {
		// The icon is visible only when the LBS component was resolved in initView.
		tv_location.setVisibility(mLbsManager!= null ? View.VISIBLE : View.GONE);
	}

	/**
	 * 隐藏LBS的小定位图标
	 */
	public void hideLbsView() {
		tv_location.setVisibility(View.GONE);
	}

	private void initDatas() throws InterruptedException {

		initTabIndicator();
		initFragment();
		hideBottomView();
	}

	/**
	 * For each bottom item, reuses the cached fragment or asks a component for one, then shows it
	 * if it loads by default and hides it otherwise. Example: business "customer" asks component
	 * "contact" with key and type "customer"; a URL holding jhFragment=1 asks "normalWeb" with the
	 * URL as key and the item as JSON as type; NewsColumn uses the id as key and extended as type.
	 * Web and NewsColumn items that do not load by default are skipped, so their fragments are
	 * built on first click.
	 */
	private void initFragment() throws InterruptedException {
		// A null or empty list means the manager holds no fragments yet, which is the first start.
		// Only then is a home fragment added up front.
		List<Fragment> l = getSupportFragmentManager().getFragments();
		if (null == l || l.isEmpty()) {
			addHomeFragment();
		}
		
		for (JHMenuItem item : bottomitems) {
			setTitle(item);
			if (item.getBusiness().trim().equals("home")) {
				Fragment tabFragment = null;
				if (fMap.containsKey(item.getBusiness().trim())) {
					tabFragment = fMap.get(item.getBusiness().trim());
				} else {
					tabFragment = new TabFragment();
					getSupportFragmentManager()
							.beginTransaction()
							.add(R.id.fragment_container, tabFragment)
							.commitAllowingStateLoss();
					fMap.put("home", tabFragment);
				}
				if (!item.isDefaultLoad()) {
					setHome(false);
					getSupportFragmentManager().beginTransaction().hide(tabFragment)
							.commitAllowingStateLoss();
				} else {
					hideFragment();
					getSupportFragmentManager().beginTransaction().show(tabFragment)
							.commitAllowingStateLoss();
					setHome(true);
				}
				// With no default entry configured, home is shown even when its item is not the
				// default load.
				if (TemplateConstants.defaultLoad[0] == null)
					getSupportFragmentManager().beginTransaction().show(tabFragment)
							.commitAllowingStateLoss();

			} else {
				Fragment tabFragment = null;
				String s = item.getBusiness().trim();
				// 属于固定版块里的item
				String key = item.getBusiness().trim();
				String type = item.getBusiness().trim();
				if (item.getBusiness().trim().equals("chatMessage")
						|| item.getBusiness().trim().equals("customer")) {
					s = "contact";
				} else if (item.getURL() != null
						&& (item.getURL().contains("jhFragment=1") || item
								.getURL().contains("isfragment=1"))) {
					// 判断url中的jhFragment参数
					if (!item.isDefaultLoad()) {
						continue;
					}
					s = "normalWeb";
					key = item.getURL();
					type = GsonUtil.format(item);
				} else if ("NewsColumn".equals(s)) {
					if (item.isDefaultLoad()) {
						key = item.getId();
						type = item.getExtended().trim();
					} else {
						continue;
					}
				}
				if (fMap.containsKey(key)) {
					tabFragment = fMap.get(key);
				} else {
					IShowFragment fragment = (IShowFragment) ImplerControl
							.getInstance().getImpl(s, "IShowFragment", null);
					if (fragment != null) {
						tabFragment = fragment.getFragment(type);
					}

					// A new fragment is added and then hidden at once; the default-load check
					// below decides whether it becomes visible.
					if (tabFragment != null) {

						getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.fragment_container, tabFragment)
								.commitAllowingStateLoss();
						getSupportFragmentManager().beginTransaction()
								.hide(tabFragment).commitAllowingStateLoss();
						fMap.put(key, tabFragment);
					}
				}

				if (null != tabFragment) {
					if (item.isDefaultLoad()) {
						Thread.sleep(1000);
						hideFragment();
						getSupportFragmentManager().beginTransaction()
								.show(tabFragment).commitAllowingStateLoss();
					} else {
						getSupportFragmentManager().beginTransaction()
								.hide(tabFragment).commitAllowingStateLoss();
					}
				}
			}

		}
	}

	/**
	 * Adds, hides and shows a TabFragment and stores it under "home", so the loop in initFragment
	 * finds it in fMap and adds no second home fragment; the title starts as the app name.
	 */
	private void addHomeFragment() {
		TabFragment tabF = new TabFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, tabF).commitAllowingStateLoss();
		getSupportFragmentManager().beginTransaction().hide(tabF).commit();
		getSupportFragmentManager().beginTransaction().show(tabF)
				.commitAllowingStateLoss();
		fMap.put("home", tabF);
		title.setText(AppSystem.getInstance().getAPPName());

	}
	private void setHome(boolean is){
		isHome = is;
	}

	/**
	 * Only a default-load item changes the title (to the app name) and the location icon, which is
	 * shown when that item is home and LBS exists.
	 */
	private void setTitle(JHMenuItem item) {
		boolean is = item.isDefaultLoad();
		if (is) {
			defaultLoadPage = true;
			title.setText(AppSystem.getInstance().getAPPName());
			if (!layoutType.equals("11")) {
				tv_location
						.setVisibility(item.getBusiness().trim().equals("home") && mLbsManager != null ? View.VISIBLE
								: View.GONE);
			}
		}
		String url = item.getURL();

		Map<String, String> map = UrlResolution.URLRequest(url);
		String state = map.get("state");
		String jhWebView = map.get("jhFragment");

		// A particular state value together with jhFragment=1 in the item URL hides the navigation
		// bar.
		if ("jhcplus".equalsIgnoreCase(state) && "1".equals(jhWebView)) {
			include_nav_return_layout1.setVisibility(View.GONE);
		}
	}

	/**
	 * Changes the title only for items already cached under their business, URL or id. The title
	 * is the app name when the id matches defaultLoad[1], or for home when no default page was
	 * found; otherwise it is the item's name.
	 */
	private void setItemTitle(JHMenuItem item) {
		boolean is = false;
		if (TemplateConstants.defaultLoad[1] != null)
			is = TemplateConstants.defaultLoad[1].trim().equals(item.getId());
		if (fMap.containsKey(item.getBusiness().trim())
				|| fMap.containsKey(item.getURL())
				|| fMap.containsKey(item.getId())) {
			if (is) {
				title.setText(AppSystem.getInstance().getAPPName());
			} else if (!defaultLoadPage
					&& (item.getBusiness().trim().equals("home"))) {
				title.setText(AppSystem.getInstance().getAPPName());
			} else {
				title.setText(item.getName().trim());
			}
			if (!layoutType.equals("11")) {
				tv_location
						.setVisibility(item.getBusiness().trim().equals("home") && mLbsManager != null ? View.VISIBLE
								: View.GONE);

			}
			String url = item.getURL();

			Map<String, String> map = UrlResolution.URLRequest(url);
			String state = map.get("state");
			String jhWebView = map.get("jhFragment");

			if ("jhcplus".equalsIgnoreCase(state) && "1".equals(jhWebView)) {
				include_nav_return_layout1.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Uses the first container whose position is "bottom" and passes each Widget element to
	 * initBottomData.
	 */
	private void initTabIndicator() {
		layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml",
				"layoutType");
		ArrayList<Container> layout = LayoutControllerImpl.getInstance()
				.getLayout();
		Container con = null;
		for (Container container : layout) {
			if (container.position.equals("bottom")) {
				con = container;
				break;
			}
		}

		for (Iterator<?> iterator = con.elements.iterator(); iterator
				.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof Widget) {
				initBottomData((Widget) obj);
			}
		}

	}

	/**
	 * Only BottomMenu widgets count; both collections are cleared first so reDraw does not append
	 * duplicates, and a child is kept only if the main menu has an item for its id.
	 */
	private void initBottomData(Widget widget) {
		if (widget instanceof BottomMenu) {
			bottomitems.clear();
			bottomitemsMap.clear();
			ArrayList<Widget> widgets = widget.elements;
			HashMap<String, JHMenuItem> mainMenu = MenuControllerImpl
					.getInstance().getMainMenu();
			for (Iterator<Widget> iterator = widgets.iterator(); iterator
					.hasNext();) {
				Widget w = iterator.next();
				if (mainMenu.containsKey(w.id)) {
					JHMenuItem item = mainMenu.get(w.id);
					bottomitems.add(item);
					bottomitemsMap.put(w.id, item);
				}

			}
		}
	}

	private boolean isBottomView(JHMenuItem item) {
		return bottomitemsMap.get(item.getId()) != null;
	}

	private void initHomeClick() {
		MenuBinder.getInstance(this).setHandler(new DefaultMenuClickHandler() {
			@Override
			public boolean click(Context context, JHMenuItem item) {
				// A true result means the authority check consumed the click, so nothing else
				// runs.
				boolean flag = mGetAuthority.getAuthority(item,true);
				if (flag) {
					return true;
				}
				// 防止有这个标签的菜单被当作普通菜单处理
				if (item.getParentflag() == 1) {
					// A parent-flag item opens the two-stage screen for its id rather than a tab.
					Util.goRectangleTwoStage(MainActivity.this, item.getId());
					DataCollectManager.collectDataByCurrentServiceType("0x0007",
							item == null ? null : item.getId());
					return true;
				}
				setItemTitle(item);
				if (item.getBusiness().equals("home")) {
					// Home already showing and tapped from the bottom bar: refresh it in place.
					if (isHome && isBottomView(item)) {
						Fragment f = fMap.get("home");
						if (null != f && f instanceof TabFragment) {
							((TabFragment) f).refresh();
							setSelected(item.getId());
						}
					} else {
						Fragment f = fMap.get("home");
						if (null != f && f instanceof TabFragment) {
							hideFragment();
							getSupportFragmentManager().beginTransaction()
									.show(f).commitAllowingStateLoss();
							setSelected(item.getId());
						}
					    setHome(true);
					}
					DataCollectManager.collectDataByCurrentServiceType("0x0007",
							item == null ? null : item.getId());
					return true;
				} else if (isBottomView(item)) {
					String s = item.getBusiness().trim();
					// 属于固定版块里的item
					String key = item.getBusiness().trim();

					String type = item.getBusiness().trim();
					if (item.getBusiness().trim().equals("chatMessage")
							|| item.getBusiness().trim().equals("customer")) {
						s = "contact";
					} else if (item.getURL() != null
							&& (item.getURL().contains("jhFragment=1") || item
									.getURL().contains("isfragment=1"))) {
						// 判断url中的jhFragment参数
						s = "normalWeb";
						key = item.getURL();
						type = GsonUtil.format(item);
					} else if ("NewsColumn".equals(s)) {
						key = item.getId();
						type = item.getExtended().trim();
					}
					if (fMap.containsKey(key)) {
						Fragment f = fMap.get(key);
						if (null != f) {
							hideFragment();
							getSupportFragmentManager().beginTransaction()
									.show(f).commitAllowingStateLoss();
							setSelected(item.getId());
					setHome(false);
							DataCollectManager
									.collectDataByCurrentServiceType(
											"0x0007",
											item == null ? null : item.getId());
							return true;
						}
					} else {
						IShowFragment fragment = (IShowFragment) ImplerControl
								.getInstance().getImpl(s,
										"IShowFragment", null);
						Fragment tabFragment = null;
						if (fragment != null) {
							tabFragment = fragment.getFragment(type);
						}

						if (tabFragment != null) {
							getSupportFragmentManager()
									.beginTransaction()
									.add(R.id.fragment_container, tabFragment)
									.commitAllowingStateLoss();
							getSupportFragmentManager().beginTransaction()
									.hide(tabFragment).commitAllowingStateLoss();
							fMap.put(key, tabFragment);
							if (null != tabFragment) {
								hideFragment();
								getSupportFragmentManager().beginTransaction()
										.show(tabFragment)
										.commitAllowingStateLoss();
								setSelected(item.getId());
								setHome(false);
							}
							DataCollectManager.collectDataByCurrentServiceType(
									"0x0007",
									item == null ? null : item.getId());
							return true;
						} else if (fragment != null) {
							tabFragment = fragment.getFragment(item
									.getBusiness().trim());
							if (tabFragment != null) {
								RectangleContentActivity.fragment = tabFragment;
								Intent i = new Intent(MainActivity.this,
										RectangleContentActivity.class);
								i.putExtra("title", item.getName());
								startActivity(i);
								return true;
							}

						}
					}

					// Reached when the cached entry is null or no fragment could be shown; the
					// click then falls through to the marketing check below.
					DataCollectManager.collectDataByCurrentServiceType("0x0007",
							item == null ? null : item.getId());
				}

				// 除去所有符合的menu以后剩余营销功能
				if (!TextUtils.isEmpty(item.getExtended().trim())
						&& item.getType().equals("function")
						&& !TextUtils.isEmpty(item.getBusiness().trim())) {
					ClickEvent event = new ClickEvent("", 0);
					event.setContext(MainActivity.this);
					event.setObject(item);
					event.setClas(RectangleContentActivity.class);
					EventControler.getDefault().post(event);

					DataCollectManager.collectDataByCurrentServiceType("0x0007",
							item == null ? null : item.getId());

					return true;
				}
				// Anything left goes to the default handler.
				return super.click(context, item);
			}

			@Override
			public boolean click(Context context, SideiItemDto item) {
				ClickEvent event = new ClickEvent("", 0);
				event.setContext(MainActivity.this);
				event.setObject(item);
				event.setClas(RectangleContentActivity.class);
				EventControler.getDefault().post(event);
				return true;
			}
		});
	}

	/**
	 * With exactly one tab the bar is collapsed to zero height; the view stays in the layout.
	 */
	private void hideBottomView() {
		if (bottomitems != null && bottomitems.size() == 1) {
			ViewGroup.LayoutParams params = bottomView.getLayoutParams();
			params.height = 0;
			bottomView.setLayoutParams(params);
		}
	}

	/**
	 * Hides every fragment the manager holds, not only those in fMap, each in its own transaction,
	 * so the caller can then show just one.
	 */
	private void hideFragment() {
		List<Fragment> list = getSupportFragmentManager().getFragments();
		if (null != list) {
			for (Fragment f : list) {
				if (null != f) {
					getSupportFragmentManager().beginTransaction().hide(f)
							.commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void addActivityView(View view) {
		if (activityView != null) {
			activityView.removeAllViews();
			if (view != null) {
				activityView.addView(view);
			}
		}

	}

	/**
	 * Resets defaultLoad so only home items keep it true, which affects the next initFragment run
	 * via reDraw, then posts the selected id as a SelectEvent.
	 */
	private void setSelected(String id) {
		if (bottomitems != null) {
			for (int i = 0; i < bottomitems.size(); i++) {
				if ("home".equals(bottomitems.get(i).getBusiness().trim()))
					bottomitems.get(i).setDefaultLoad(true);
				else
					bottomitems.get(i).setDefaultLoad(false);
			}
		}
		SelectEvent event = new SelectEvent();
		event.setId(id);
		EventControler.getDefault().post(event);
	}

	/**
	 * 重新加载数据
	 * 
	 * @throws InterruptedException
	 */
	public void reDraw() throws InterruptedException {
		// fMap is kept, so the cached fragments are reused, and the manager already holds
		// fragments, so addHomeFragment is skipped.
		initDatas();
	}

	public boolean isHome() {
		return isHome;
	}

	@Override
	public void onBackPressed() {
		// Back sends the user to the launcher home screen instead of finishing this activity.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to every cached fragment before the superclass handles it.
		Set<Map.Entry<String, Fragment>> entrySet = fMap.entrySet();
		Iterator<Map.Entry<String, Fragment>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Fragment> next = iterator.next();
			next.getValue().onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 账号异地登录，提示后打开事件指定的页面并关闭当前页
	 * @param event
	 */
	public void onEventMainThread(OnActivityDestroyEvent event) {
		BaseToastV.getInstance(MainActivity.this).showToastShort("账户异地登录请重新登录");
		Intent intent = new Intent();
		try {
			// The target class comes from the event; if it cannot be found only the trace is
			// printed, and the activity still finishes.
			Class<?> clas = Class.forName(event.getClassStr());
			intent.setClass(MainActivity.this, clas);
			intent.setPackage(MainActivity.this.getPackageName()); // 设置对应的主包名
			startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		finish();
	}
	
	/**
	 * 关闭前打印调用栈
	 */
	@Override
	public void finish() {
		String ss = null;
		try {
			// Dereferencing the null string throws, and the printed trace shows the call path that
			// led to finish.
			ss.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
}
