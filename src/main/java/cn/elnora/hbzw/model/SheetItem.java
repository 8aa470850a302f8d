/*
 * Pairs a name with an optional color; both getters return "" for null, and both setters store ""
 * for null.
 */
package cn.elnora.hbzw.model;

public class SheetItem {
    private String name;
    private String color;
    public SheetItem(String name){
        this.name=name;
    }

    public String getColor() {
        if(color==null){
            return "";
        }
        return color;
    }

    public String getName() {
        if(name==null){
            return "";
        }
        return name;
    }

    public void setColor(String color) {
        if(color==null){
            this.color ="";
        }else{
            this.color = color;
        }

    }

    public void setName(String name) {

        if(name==null){
            this.name ="";
        }else{
            this.name = name;
        }

    }
    /**
     * The constructors assign without the null check, so a null stored here still reads back as ""
     * through the getters.
     */
    public SheetItem(String name, String color){
        this.name=name;
        this.color = color;
    }
}
