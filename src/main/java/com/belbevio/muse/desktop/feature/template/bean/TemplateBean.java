/*
 * Mutable description of one template: its name, which serves as its id, title, cover, dimensions
 * pair, selected and hidden flags, and its list of modules. TemplateLoader drops beans whose
 * hidden flag is set, so only visible templates reach its result.
 */
package com.belbevio.muse.desktop.feature.template.bean;

import android.util.Pair;

import java.util.ArrayList;

public class TemplateBean {

    private String name;
    private String title;
    private String cover;
    /**
     * A raw Pair with no type arguments; callers cast its first and second values themselves.
     */
    private Pair dimensions;
    private boolean selected;
    private boolean hidden;
    /**
     * Starts empty; getModules returns the live list, so changes made through it alter this bean,
     * and setModules may replace it with any list, including null.
     */
    private ArrayList<HomeModuleBean> modules = new ArrayList<>();

    /**
     * The template's id: its name.
     */
    public String getId() {
        return name;
    }

    /**
     * There is no getName; the name is read back through getId.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Pair getDimensions() {
        return dimensions;
    }

    public void setDimensions(Pair dimensions) {
        this.dimensions = dimensions;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<HomeModuleBean> getModules() {
        return modules;
    }

    public void setModules(ArrayList<HomeModuleBean> modules) {
        this.modules = modules;
    }

   public boolean isHidden() {
       return hidden;
   }

   public void setHidden(boolean hidden) {
       this.hidden = hidden;
   }
}
