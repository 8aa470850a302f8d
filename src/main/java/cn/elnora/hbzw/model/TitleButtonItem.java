/*
 * Holds five text settings for one item (icon, name, method, color, isNativeMethod) plus a map of
 * extra parameters. Each text getter returns "" when its field is null, and each text setter
 * stores "" for null, so no text getter ever yields null. The map has no such guard and stays null
 * until setParam runs.
 */
package cn.elnora.hbzw.model;

import java.util.Map;

public class TitleButtonItem {

    private String buttonIcon;
    private String buttonName;
    private String buttonMethod;
    private String buttonColor;
    /**
     * isNativeMethod is a String, not a boolean, so callers compare its text; an unset value reads
     * as "".
     */
    private String isNativeMethod;
    private Map<String, Object> param;

    public String getButtonColor() {
        if(buttonColor==null){
            return "";
        }
        return buttonColor;
    }

    public String getButtonIcon() {
        if(buttonIcon==null){
            return "";
        }
        return buttonIcon;
    }

    public String getButtonMethod() {
        if(buttonMethod==null){
            return "";
        }
        return buttonMethod;
    }

    public String getButtonName() {
        if(buttonName==null){
            return "";
        }
        return buttonName;
    }

    public String getIsNativeMethod() {
        if(isNativeMethod==null){
            return "";
        }
        return isNativeMethod;
    }

    /**
     * Returns the stored map itself, so a caller's edits change this item; returns null if the map
     * was never set.
     */
    public Map<String, Object> getParam() {
        return param;
    }

    public void setButtonColor(String buttonColor) {
        if(buttonColor==null){
            this.buttonColor = "";
        }else{
            this.buttonColor = buttonColor;
        }
    }

    public void setButtonIcon(String buttonIcon) {
        if(buttonIcon==null){
            this.buttonIcon = "";
        }else{
            this.buttonIcon = buttonIcon;
        }
    }

    public void setButtonMethod(String buttonMethod) {
        if(buttonMethod==null){
            this.buttonMethod = "";
        }else{
            this.buttonMethod = buttonMethod;
        }

    }

    public void setButtonName(String buttonName) {
        if(buttonName==null){
            this.buttonName = "";
        }else{
            this.buttonName = buttonName;
        }
    }

    public void setIsNativeMethod(String isNativeMethod) {
        if(isNativeMethod==null){
            this.isNativeMethod = "";
        }else{
            this.isNativeMethod = isNativeMethod;
        }
    }

    /**
     * Keeps the caller's map by reference without copying; null is accepted and stored.
     */
    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

}
