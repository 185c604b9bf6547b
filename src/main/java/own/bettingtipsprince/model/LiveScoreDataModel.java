/*
 * Holds one match's details as plain strings: venue country, description, series, type, status,
 * two number-like ids, overs, runs and wickets for two sides, start time, start and end dates, a
 * player name, two team names and two innings values. The constructor fills every field at once.
 * Each field also has its own getter and setter, so a value can be changed after construction.
 */
package own.bettingtipsprince.model;

public class LiveScoreDataModel {

    /**
     * Every field is a String, including counts such as overs, runs and wickets. No number is
     * parsed or checked, so a value such as "145" is stored exactly as passed.
     */
    private   String venueCountry;
    private String matchDesc;
    private String series;
    private String matchType;
    private String matchNom;
    private String matchStatus;
    /**
     * matchNo and matchNom are separate fields with separate accessors, and setting one leaves the
     * other unchanged.
     */
    private String matchNo;
    /**
     * The first* group and the sec* group below are stored independently. Nothing here links them
     * to firstTeam or secTeam or checks one group against the other.
     */
    private String firstOvers;
    private String firstRun;
    private String firstWickets;
    private String secOvers;
    private String secRun;
    private String secWickets;
    /**
     * startTime, sDate and eDate follow no enforced format, so an end date that comes before the
     * start date is accepted as is.
     */
    private String startTime;
    private String sDate;
    private String eDate;
    private String manOfMatchName;
    private  String firstTeam;
    private String secTeam;
    private String inning;
    private String inningSecond;

    /**
     * All 21 parameters are Strings, so the compiler cannot catch two arguments passed in swapped
     * order. Callers must follow this exact order, which matches the field list above, and nulls
     * are stored unchanged.
     */
    public LiveScoreDataModel(String venueCountry, String matchDesc, String series, String matchType, String matchNom, String matchStatus, String matchNo, String firstOvers, String firstRun, String firstWickets, String secOvers, String secRun, String secWickets, String startTime, String sDate, String eDate, String manOfMatchName, String firstTeam, String secTeam, String inning, String inningSecond) {
        this.venueCountry = venueCountry;
        this.matchDesc = matchDesc;
        this.series = series;
        this.matchType = matchType;
        this.matchNom = matchNom;
        this.matchStatus = matchStatus;
        this.matchNo = matchNo;
        this.firstOvers = firstOvers;
        this.firstRun = firstRun;
        this.firstWickets = firstWickets;
        this.secOvers = secOvers;
        this.secRun = secRun;
        this.secWickets = secWickets;
        this.startTime = startTime;
        this.sDate = sDate;
        this.eDate = eDate;
        this.manOfMatchName = manOfMatchName;
        this.firstTeam = firstTeam;
        this.secTeam = secTeam;
        this.inning = inning;
        this.inningSecond = inningSecond;
    }

    public String getVenueCountry() {
        return venueCountry;
    }

    public void setVenueCountry(String venueCountry) {
        this.venueCountry = venueCountry;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchNom() {
        return matchNom;
    }

    public void setMatchNom(String matchNom) {
        this.matchNom = matchNom;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getFirstOvers() {
        return firstOvers;
    }

    public void setFirstOvers(String firstOvers) {
        this.firstOvers = firstOvers;
    }

    public String getFirstRun() {
        return firstRun;
    }

    public void setFirstRun(String firstRun) {
        this.firstRun = firstRun;
    }

    public String getFirstWickets() {
        return firstWickets;
    }

    public void setFirstWickets(String firstWickets) {
        this.firstWickets = firstWickets;
    }

    public String getSecOvers() {
        return secOvers;
    }

    public void setSecOvers(String secOvers) {
        this.secOvers = secOvers;
    }

    public String getSecRun() {
        return secRun;
    }

    public void setSecRun(String secRun) {
        this.secRun = secRun;
    }

    public String getSecWickets() {
        return secWickets;
    }

    public void setSecWickets(String secWickets) {
        this.secWickets = secWickets;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The accessor names keep the field's lowercase first letter, so they read getsDate, setsDate,
     * geteDate and seteDate rather than getSDate.
     */
    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String geteDate() {
        return eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public String getManOfMatchName() {
        return manOfMatchName;
    }

    public void setManOfMatchName(String manOfMatchName) {
        this.manOfMatchName = manOfMatchName;
    }

    public String getFirstTeam() {
        return firstTeam;
    }

    public void setFirstTeam(String firstTeam) {
        this.firstTeam = firstTeam;
    }

    public String getSecTeam() {
        return secTeam;
    }

    public void setSecTeam(String secTeam) {
        this.secTeam = secTeam;
    }

    public String getInning() {
        return inning;
    }

    public void setInning(String inning) {
        this.inning = inning;
    }

    public String getInningSecond() {
        return inningSecond;
    }

    public void setInningSecond(String inningSecond) {
        this.inningSecond = inningSecond;
    }
}
