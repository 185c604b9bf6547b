/*
 * Stores three strings: sport, sport group and display name. The constructor sets them, and
 * setters can replace them later, with no checks for null or empty values.
 */
package own.bettingtipsprince.model;

public class RateModule {

    private String sport,sportGroup,displayName;

    public RateModule(String sport, String sportGroup, String displayName) {
        this.sport = sport;
        this.sportGroup = sportGroup;
        this.displayName = displayName;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getSportGroup() {
        return sportGroup;
    }

    public void setSportGroup(String sportGroup) {
        this.sportGroup = sportGroup;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
