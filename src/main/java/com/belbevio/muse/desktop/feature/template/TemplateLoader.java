/*
 * Builds the list of templates under a root folder and loads that folder's global style settings
 * into AppConfig2. loadTemplates scans the template subfolder and hands each entry's index.html to
 * a TemplateParser created with the Application. The injected JsonParser is used only for
 * style.json and colorStyle.json.
 */
package com.belbevio.muse.desktop.feature.template;

import android.app.Application;

import com.belbevio.muse.common.bean.GlobalColorStyleBean;
import com.belbevio.muse.common.bean.GlobalStyleBean;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TemplateLoader {
    private TemplateParser templateParser;
    private JsonParser jsonParser;

    public TemplateLoader(JsonParser jsonParser, Application app) {
        this.jsonParser=jsonParser;
        templateParser = new TemplateParser(app);

    }

    /**
     * Reads each visible subfolder of folder/template in sorted order and parses its index.html,
     * dropping hidden templates. As a side effect, it also replaces both global styles in
     * AppConfig2.
     */
    public List<TemplateBean> loadTemplates(String folder) {
        List<TemplateBean> list = new ArrayList<>();
        // Example: folder "/data/x" scans "/data/x/template"; if that is not a directory the list
        // stays empty, but the two style files are still read.
        File fileTemplate = new File(folder + "/template");
        if (fileTemplate.isDirectory()) {
            // The filter drops names starting with a dot; the list is fixed-size but can be
            // sorted, and sorting Files orders them by path name.
            List<File> templates = Arrays.asList(fileTemplate.listFiles((file, name) -> isVisibleEntry(file, name)));
            Collections.sort(templates);
            for (File sub : templates) {
                // Each visible entry, folder or not, is passed to the parser as entry/index.html.
                TemplateBean template = parseTemplate(new File(sub.getPath() + File.separator + "index.html"));
                if (!template.isHidden()){
                    list.add(template);
                }
            }
        }
        if(FileUtils2.exists(folder+"/style.json")){
            String style=FileUtils2.readFile(folder+"/style.json");
            // Replaces a static style that other code reads; when the file is missing a fresh
            // default bean is stored instead, so styles from a previously loaded folder never
            // carry over.
            AppConfig2.globalStyle=jsonParser.fromJson(style, GlobalStyleBean.class);
        }else{
            AppConfig2.globalStyle=new GlobalStyleBean();
        }
        if(FileUtils2.exists(folder+"/colorStyle.json")){
            String colorStyle=FileUtils2.readFile(folder+"/colorStyle.json");
            AppConfig2.globalColorStyle=jsonParser.fromJson(colorStyle, GlobalColorStyleBean.class);
        }else{
            AppConfig2.globalColorStyle=new GlobalColorStyleBean();
        }
        return list;
    }

    /**
     * Only the name matters; the parent directory argument is ignored.
     */
    private static boolean isVisibleEntry(File file, String name) {
        return !name.startsWith(".");
    }

    private TemplateBean parseTemplate(File index) {
        return templateParser.parse(index);
    }
}
