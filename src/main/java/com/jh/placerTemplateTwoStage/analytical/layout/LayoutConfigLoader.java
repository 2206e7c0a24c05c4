/*
 * Reads layout XML from an asset or a file with a SAX parser and builds a map from each layout
 * element's id to its list of top-level Containers, which it passes to
 * LayoutControllerImpl.getInstance. On each start tag a Container or Widget is built and pushed
 * onto one of two stacks. On each end tag it is popped and attached to the enclosing widget or
 * container, or, for an outermost container, to the current layout's list. Nesting depth and the
 * background attributes of the last layout element live on the shared singleton rather than on the
 * per-parse handler; setBackGroud reads those background attributes after a parse.
 */
package com.jh.placerTemplateTwoStage.analytical.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jh.common.app.application.AppSystem;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.CarouselFigure;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.List;
import com.jh.placerTemplate.analytical.layout.model.Page;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Title;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.util.NumberUtil;
import com.jh.util.DensityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 布局配置文件解析器
 */
public class LayoutConfigLoader {

    /**
     * ceng, imageUrl and imageId belong to this shared instance, not to a handler. ceng starts at
     * 0 with each document; imageUrl and imageId carry over between parses and hold the
     * attributes of the last layout element parsed.
     */
    private static LayoutConfigLoader instance = null;
    /**
     * Depth of open container elements; 1 while inside an outermost container.
     */
    private int ceng = 0;
    private String imageUrl;
    private String imageId;

    private LayoutConfigLoader() {
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static LayoutConfigLoader newInstance() {
        if (instance == null) {
            instance = new LayoutConfigLoader();

        }

        return instance;
    }

    /**
     * A new handler is made for each parse, so its stacks and map start empty each time.
     */
    private class ParserHandler extends DefaultHandler {

        private StringBuilder builder;
        /**
         * Layout id to top-level containers; a repeated id replaces the earlier list.
         */
        private HashMap<String, ArrayList<Container>> layout;
        /**
         * Stack of open widgets, innermost last; null entries stand for widgets that were not
         * built, so each end tag still pops exactly one entry.
         */
        private ArrayList<Widget> tempWidget;
        /**
         * Stack of open containers, innermost last; widgets attach to its top.
         */
        private ArrayList<Container> tempContainer;
        private String layoutID;
        /**
         * Top-level containers of the layout element being parsed; stored in layout when that
         * element closes.
         */
        private ArrayList<Container> mainLayout;

        public ParserHandler() {
        }

        public HashMap<String, ArrayList<Container>> getLayout() {

            return this.layout;
        }

        @Override
        public void startDocument() throws SAXException {

            super.startDocument();
            // A parse aborted inside a container leaves ceng raised.
            ceng = 0;
            this.builder = new StringBuilder();
            layout = new HashMap<String, ArrayList<Container>>();
            tempContainer = new ArrayList<Container>();
            tempWidget = new ArrayList<Widget>();

        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {

            super.startElement(uri, localName, qName, attributes);
            if (localName.equals("layout")) {

                // Each layout element starts a fresh list, so containers from an earlier layout
                // are not mixed in.
                mainLayout = new ArrayList<Container>();
                layoutID = attributes.getValue("id");
                try {
                    imageUrl = attributes.getValue("backgroundUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    imageId = attributes.getValue("backgroundImage");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (localName.equals("container")) {
                // The depth is raised before the check, so the first container opened is at depth
                // 1 and only outermost containers are forced to MATCH_PARENT width.
                ceng++;
                Container c = new Container();
                if (ceng == 1) {
                    c.width = "MATCH_PARENT";
                }

                c.position = attributes.getValue("position");
                c.orientation = attributes.getValue("orientation");
                // weight is required: Integer.valueOf(null) throws NumberFormatException, which
                // ends the whole parse and is caught in pase, so no layout is handed on.
                c.weight = Integer.valueOf(attributes.getValue("weight"));
                c.backgroundColor = attributes.getValue("backgroundColor");
                // Each padding and margin attribute goes through NumberUtil.totalNumber and is
                // then converted from dp to pixels against the application context.
                c.paddingBottom = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("paddingBottom")));
                c.paddingLeft = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("paddingLeft")));
                c.paddingRight = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("paddingRight")));
                c.paddingTop = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("paddingTop")));
                c.marginBottom = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("marginBottom")));
                c.marginLeft = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("marginLeft")));
                c.marginRight = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("marginRight")));
                c.marginTop = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                        NumberUtil.totalNumber(attributes.getValue("marginTop")));
                // Pushed now and attached to its parent only when its end tag arrives.
                tempContainer.add(c);

            }
            if (localName.equals("widget")) {

                Widget w = null;

                // type is required on every widget. An unknown type leaves w null, which is pushed
                // for it, so that its end tag pops it.
                if (attributes.getValue("type").equals("text")) {
                    w = new Text();
                    ((Text) w).text = attributes.getValue("text");
                    ((Text) w).textColor = attributes.getValue("textColor");
                    ((Text) w).textSize = Integer.valueOf(attributes.getValue("textSize"));

                }
                // The type checks are independent ifs, but each compares against a distinct
                // literal, so at most one builds w.
                if (attributes.getValue("type").equals("image")) {
                    w = new Image();
                    ((Image) w).position = attributes.getValue("position");

                    try {
                        ((Image) w).backgroundColor = attributes.getValue("backgroundColor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // colums and row are required integers; a missing divider attribute gives false,
                // because Boolean.valueOf(null) returns false.
                if (attributes.getValue("type").equals("grid")) {
                    w = new Grid();
                    ((Grid) w).colums = Integer.valueOf(attributes.getValue("colums"));
                    ((Grid) w).row = Integer.valueOf(attributes.getValue("row"));
                 ((Grid) w).dividerColor=   attributes.getValue("dividerColor");
                    try {
                        ((Grid) w).backgroundImage = attributes.getValue("backgroundImage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ((Grid) w).backgroundUrl = attributes.getValue("backgroundUrl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((Grid) w).divider = Boolean.valueOf(attributes.getValue("divider"));

                }
                // A carousel takes no type-specific attributes; an empty id makes it a placeholder
                // further down.
                if (attributes.getValue("type").equals("carouselFigure")) {
                    w = new CarouselFigure();
                }
                // colums is a required integer here too; divider falls back to false when absent.
                if (attributes.getValue("type").equals("scroll")) {
                    w = new Scroll();
                    ((Scroll) w).colums = Integer.valueOf(attributes.getValue("colums"));
                    ((Scroll) w).divider = Boolean.valueOf(attributes.getValue("divider"));
                    ((Scroll) w).dividerColor=   attributes.getValue("dividerColor");
                }
                // width and height are stored as given and are not converted from dp like the
                // paddings.
                if (attributes.getValue("type").equals("bottomMenu")) {

                    w = new BottomMenu();
                    ((BottomMenu) w).width = Integer.valueOf(attributes.getValue("width"));
                    ((BottomMenu) w).height = Integer.valueOf(attributes.getValue("height"));
                }
                if (attributes.getValue("type").equals("list")) {

                    w = new List();
                }
                
                if (attributes.getValue("type").equals("page")) {

                    w = new Page();
                }
                // The "title_right" type builds a Title widget.
                if (attributes.getValue("type").equals("title_right")) {

                    w = new Title();
                }

                if (w != null) {
                    // weight and proportion are required on every built widget; a missing value
                    // throws and aborts the whole parse.
                    w.weight = Integer.valueOf(attributes.getValue("weight"));
                    w.proportion = Float.valueOf(attributes.getValue("proportion"));

                    w.paddingBottom = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("paddingBottom")));
                    w.paddingLeft = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("paddingLeft")));
                    w.paddingRight = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("paddingRight")));
                    w.paddingTop = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("paddingTop")));
                    w.marginBottom = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("marginBottom")));
                    w.marginLeft = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("marginLeft")));
                    w.marginRight = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("marginRight")));
                    w.marginTop = DensityUtil.dip2px(AppSystem.getInstance().getContext(),
                            NumberUtil.totalNumber(attributes.getValue("marginTop")));
                    // The id is read after the common attributes, so a carousel with no id still
                    // needs valid weight and proportion values.
                    w.id = attributes.getValue("id");
                    // 没有id的轮播图不加入
                    if(attributes.getValue("type").equals("carouselFigure") && TextUtils.isEmpty(w.id)){
                        // A null placeholder is pushed rather than nothing, so the stack stays
                        // balanced and this carousel's end tag pops the placeholder; its children
                        // are also dropped, because their parent on the stack is null.
                        tempWidget.add(null);
                    }else{
                        tempWidget.add(w);
                    }
                    
                } else {
                    // An unknown type still gets a stack entry so that its end tag pops it.
                    tempWidget.add(null);
                }

            }

           

            // The text buffer is cleared at each start tag, so it holds only text gathered since
            // the latest opening element.
            builder.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {

            super.characters(ch, start, length);
            this.builder.append(ch, start, length);

        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {

            super.endElement(uri, localName, qName);

            if (localName.equals("container")) {

               
                // The same end tag is matched again below; the widget check in between does not
                // apply to a container.
                ceng--;

            }
            if (localName.equals("widget")) {
                // A widget that was not built is popped and attached nowhere.
                if (tempWidget.get(tempWidget.size() - 1) == null) {
                    tempWidget.remove(tempWidget.size() - 1);
                    return;
                }
                // A single open widget sits directly in a container and joins the innermost open
                // container; a widget must therefore lie inside some container.
                if (tempWidget.size() == 1) {
                    tempContainer.get(tempContainer.size() - 1).elements.add(tempWidget.remove(tempWidget
                            .size() - 1));
                    return;
                }
                if (tempWidget.size() > 1) {
                    Widget temp = tempWidget.remove(tempWidget.size() - 1);
                    // CarouselFigure or List widgets directly inside a Grid, and widgets inside one that
                    // was not built, are dropped here and attached nowhere.
                    if(tempWidget.get(tempWidget.size() - 1) == null || tempWidget.get(tempWidget.size() - 1) instanceof Grid && (temp instanceof CarouselFigure || temp instanceof List)){
                        return;
                    }
                    // Example: an image inside a grid is popped here and added to the grid's
                    // elements, while a list inside a grid was returned from above.
                    tempWidget.get(tempWidget.size() - 1).elements.add(temp);
                    return;
                }

            }
            if (localName.equals("container")) {

                // Containers have their own stack, so a container nested inside a widget is
                // attached to the enclosing container, not to that widget.
                Container c = tempContainer.remove(tempContainer.size() - 1);
                if (tempContainer.size() == 0) {
                    // Only a container closed with no other container open joins the current
                    // layout's top-level list.
                    mainLayout.add(c);
                   
                }

                if (tempContainer.size() > 0) {
                    tempContainer.get(tempContainer.size() - 1).elements.add(c);
                 
                    return;
                }

            }
            if (localName.equals("layout")) {
                // The list is stored under the layout's id only when its end tag is reached; an
                // aborted parse stores nothing.
                layout.put(layoutID, mainLayout);

            }

           

        }
    }

    /**
     * Uses the background attributes of the last layout element parsed. A non-empty backgroundUrl
     * leaves the background untouched; otherwise backgroundImage is looked up as a drawable name
     * in the app package.
     */
    public void setBackGroud(ViewGroup layout) {

        if (TextUtils.isEmpty(imageUrl)) {
            if (!TextUtils.isEmpty(imageId)) {
                // 本地
                int resid = AppSystem.getInstance().getContext().getResources()
                        .getIdentifier(imageId, "drawable", AppSystem.getInstance().getContext().getPackageName());
                // getIdentifier returns 0 for an unknown name, so an unmatched image name sets no
                // background.
                if (resid > 0) {
                    layout.setBackgroundResource(resid);
                }
            }
        }
    }

    /**
     * Parses the named asset. Every failure, including a missing required attribute, is printed
     * and swallowed, so LayoutControllerImpl.getInstance is called only after a complete parse.
     */
    public void pase(Context context, String implConfigFileName) {

        try {
            InputStream layoutconfigXML = context.getResources().getAssets().open(implConfigFileName);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // localName is filled only by a namespace-aware parser.
            factory.setNamespaceAware(true);
            SAXParser paser = factory.newSAXParser();
            ParserHandler handler = new ParserHandler();
            paser.parse(layoutconfigXML, handler);
            // Receives the map built by this parse; each layout element parsed without error
            // appears in it under its id.
            LayoutControllerImpl.getInstance(handler.getLayout());
        } catch (IOException e) {

            e.printStackTrace();
        } catch (ParserConfigurationException e) {

            e.printStackTrace();
        } catch (SAXException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same as the asset variant but reads from a file; a missing file raises
     * FileNotFoundException, an IOException, which is printed and leaves no layout handed on.
     */
    public void pase(File layoutconfigXML) {

        try {

            InputStream is = new FileInputStream(layoutconfigXML);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // localName is filled only by a namespace-aware parser.
            factory.setNamespaceAware(true);
            SAXParser paser = factory.newSAXParser();
            ParserHandler handler = new ParserHandler();
            paser.parse(is, handler);
            // Reached only when the whole file parsed without an exception.
            LayoutControllerImpl.getInstance(handler.getLayout());
        } catch (IOException e) {

            e.printStackTrace();
        } catch (ParserConfigurationException e) {

            e.printStackTrace();
        } catch (SAXException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
