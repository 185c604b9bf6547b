/*
 * Holds a site name and four h2h-related strings, with a getter and a setter for each.
 */
package own.bettingtipsprince.model;

public class SitesModel {

    /**
     * There is no explicit constructor, so a new instance starts with all five fields null until
     * the setters are called.
     */
    private String site,h2h1,h2h2,h2hLay1,h2hLay2;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getH2h1() {
        return h2h1;
    }

    public void setH2h1(String h2h1) {
        this.h2h1 = h2h1;
    }

    public String getH2h2() {
        return h2h2;
    }

    public void setH2h2(String h2h2) {
        this.h2h2 = h2h2;
    }

    public String getH2hLay1() {
        return h2hLay1;
    }

    public void setH2hLay1(String h2hLay1) {
        this.h2hLay1 = h2hLay1;
    }

    public String getH2hLay2() {
        return h2hLay2;
    }

    public void setH2hLay2(String h2hLay2) {
        this.h2hLay2 = h2hLay2;
    }
}
