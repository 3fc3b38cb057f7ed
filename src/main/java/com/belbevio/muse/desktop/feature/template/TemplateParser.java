/*
 * Parses one template file in a single pass with Android's pull parser. An html tag fills the
 * template's own fields, each module tag starts a new HomeModuleBean, and text and banner tags
 * attach to the module that is currently open. Two locals track the open module and the open text,
 * and END_TAG clears them. Because of this, text or banner tags outside a module are skipped, and
 * character data goes only to an open text. Helpers turn missing or malformed numbers and booleans
 * into the given defaults, and drawable names into resource ids.
 */
package com.belbevio.muse.desktop.feature.template;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Xml;

import com.belbevio.muse.desktop.ActionType;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.ModuleLayout;
import com.belbevio.muse.desktop.ModuleType;
import com.belbevio.muse.desktop.feature.template.bean.BannerImageBean;
import com.belbevio.muse.desktop.feature.template.bean.HomeModuleBean;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads one template's index.html (well-formed XHTML) into a TemplateBean.
 * <pre>
 * &lt;html name="home" title="首页" cover="home" icon="ic_tab_home" icon-focus="ic_tab_home_focus"
 *       selected="true" hidden="false"&gt;
 *   &lt;module title="..." order="1" x="0" y="0" width="2" height="1" columns="2" rows="1"
 *           padding-top="0" padding-bottom="0" gap="8" radius="8" visible="1" type="image"
 *           action="singer" action-id="..." action-name="..." action-extra="..."&gt;
 *     &lt;text size="24" color="#ffffff"&gt;热门&lt;/text&gt;
 *     &lt;banner position="0" action="rank"/&gt;
 *   &lt;/module&gt;
 * &lt;/html&gt;
 * </pre>
 * The icons are drawable names of the app. A file that cannot be read gives a hidden template, so
 * TemplateLoader drops it.
 */
public class TemplateParser {
    private final Application app;

    public TemplateParser(Application app) {
        this.app = app;
    }

    public TemplateBean parse(File index) {
        TemplateBean template = new TemplateBean();
        // The name defaults to the folder that holds the file, so templates/home/index.html gives
        // home. readTemplate replaces it only with a non-empty name attribute.
        template.setName(index.getParentFile() == null ? index.getName() : index.getParentFile().getName());
        try (InputStream in = new FileInputStream(index)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            ArrayList<HomeModuleBean> modules = new ArrayList<>();
            HomeModuleBean module = null;
            ModuleText text = null;
            // Starts at the parser's current event and advances with next() until END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("html".equals(tag)) {
                        readTemplate(parser, template);
                    } else if ("module".equals(tag)) {
                        module = readModule(parser);
                        // Each module is added as soon as its tag opens, so the list keeps file
                        // order.
                        modules.add(module);
                    } else if ("text".equals(tag) && module != null) {
                        text = new ModuleText();
                        text.setSize(intAttr(parser, "size", 0));
                        text.setColor(parser.getAttributeValue(null, "color"));
                        module.getTexts().add(text);
                    } else if ("banner".equals(tag) && module != null) {
                        BannerImageBean banner = new BannerImageBean();
                        // A banner with no usable position gets the number of banners already in
                        // the module, so a third banner without one gets 2.
                        banner.setPosition(intAttr(parser, "position", module.getBanners().size()));
                        banner.setAction(readAction(parser));
                        module.getBanners().add(banner);
                    }
                } else if (event == XmlPullParser.TEXT && text != null) {
                    // Each TEXT event while a text tag is open overwrites the value with the
                    // trimmed text.
                    text.setText(parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("text".equals(parser.getName())) {
                        // Clearing here stops whitespace after </text> from overwriting the value.
                        text = null;
                    } else if ("module".equals(parser.getName())) {
                        // Until the next module opens, later text and banner tags are ignored.
                        module = null;
                    }
                }
            }
            // Modules are set only when the whole file parsed without an exception.
            template.setModules(modules);
        } catch (Exception e) {
            Logger2.w(e, "template %s unreadable", index.getPath());
            // A missing file, malformed XML or any other exception ends up here.
            template.setHidden(true);
        }
        return template;
    }

    private void readTemplate(XmlPullParser parser, TemplateBean template) {
        String name = parser.getAttributeValue(null, "name");
        if (!TextUtils.isEmpty(name)) {
            template.setName(name);
        }
        template.setTitle(parser.getAttributeValue(null, "title"));
        template.setCover(parser.getAttributeValue(null, "cover"));
        // A missing selected attribute means true and a missing hidden attribute means false. Any
        // other value except "true", in any case, parses as false.
        template.setSelected(boolAttr(parser, "selected", true));
        template.setHidden(boolAttr(parser, "hidden", false));
        int icon = drawable(parser.getAttributeValue(null, "icon"));
        int iconFocus = drawable(parser.getAttributeValue(null, "icon-focus"));
        // The pair holds the normal and focused icon ids. A missing or unknown focus icon reuses
        // the normal one.
        template.setDimensions(new Pair<>(icon, iconFocus == 0 ? icon : iconFocus));
    }

    private HomeModuleBean readModule(XmlPullParser parser) {
        HomeModuleBean module = new HomeModuleBean();
        module.setTitle(parser.getAttributeValue(null, "title"));
        module.setOrder(intAttr(parser, "order", 0));
        module.setLayout(new ModuleLayout(intAttr(parser, "x", 0), intAttr(parser, "y", 0),
                intAttr(parser, "width", 1), intAttr(parser, "height", 1)));
        module.setColumns(intAttr(parser, "columns", 1));
        module.setRows(intAttr(parser, "rows", 1));
        module.setPaddingTop(intAttr(parser, "padding-top", 0));
        module.setPaddingBottom(intAttr(parser, "padding-bottom", 0));
        module.setGap(intAttr(parser, "gap", 0));
        module.setRadius(intAttr(parser, "radius", 0));
        module.setVisibility(intAttr(parser, "visible", 1));
        // Only "video", in any case, gives VIDEO. A missing or different type gives IMAGE.
        module.setType("video".equalsIgnoreCase(parser.getAttributeValue(null, "type")) ? ModuleType.VIDEO : ModuleType.IMAGE);
        module.setAction(readAction(parser));
        return module;
    }

    private ModuleAction readAction(XmlPullParser parser) {
        String key = parser.getAttributeValue(null, "action");
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ActionType type = null;
        for (ActionType t : ActionType.values()) {
            // Matches the type's key exactly or its constant name ignoring case. The first match
            // in declaration order wins.
            if (key.equals(t.getKey()) || key.equalsIgnoreCase(t.name())) {
                type = t;
                break;
            }
        }
        if (type == null) {
            Logger2.w("unknown template action %s", key);
            // An unknown action gives null, the same as no action, so the module or banner is
            // still kept.
            return null;
        }
        ModuleAction action = new ModuleAction();
        action.setType(type);
        action.setId(parser.getAttributeValue(null, "action-id"));
        action.setName(parser.getAttributeValue(null, "action-name"));
        action.setExtra(parser.getAttributeValue(null, "action-extra"));
        return action;
    }

    private int drawable(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when the app has no drawable of that name.
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private static int intAttr(XmlPullParser parser, String name, int def) {
        String value = parser.getAttributeValue(null, name);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            // Trims first, so " 8 " gives 8, while "8px" throws and falls back to def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean boolAttr(XmlPullParser parser, String name, boolean def) {
        String value = parser.getAttributeValue(null, name);
        return TextUtils.isEmpty(value) ? def : Boolean.parseBoolean(value.trim());
    }
}
