/*
 * Holds one plan as five strings: name, price, features, button text and button URL. The
 * constructor sets all five, and each has a getter and a setter.
 */
package own.bettingtipsprince.model;

public class BuyingTipsModel {

    /**
     * These fields have package access, so classes in this package can read or change them without
     * the accessors.
     */
    String planname,planprice,planfeatures,buttontext,buttonurl;

    /**
     * Stores each argument as given, with no checks for null or empty values.
     */
    public BuyingTipsModel(String planname, String planprice, String planfeatures, String buttontext, String buttonurl) {
        this.planname = planname;
        this.planprice = planprice;
        this.planfeatures = planfeatures;
        this.buttontext = buttontext;
        this.buttonurl = buttonurl;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getPlanprice() {
        return planprice;
    }

    public void setPlanprice(String planprice) {
        this.planprice = planprice;
    }

    public String getPlanfeatures() {
        return planfeatures;
    }

    public void setPlanfeatures(String planfeatures) {
        this.planfeatures = planfeatures;
    }

    public String getButtontext() {
        return buttontext;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public String getButtonurl() {
        return buttonurl;
    }

    public void setButtonurl(String buttonurl) {
        this.buttonurl = buttonurl;
    }
}
