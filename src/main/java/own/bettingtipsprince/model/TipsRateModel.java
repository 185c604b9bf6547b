/*
 * Groups a status, two participant names and a list of SitesModel entries, all null until their
 * setters are called.
 */
package own.bettingtipsprince.model;

import java.util.ArrayList;

public class TipsRateModel {

    private String status;

    public String getParticipantOne() {
        return participantOne;
    }

    public void setParticipantOne(String participantOne) {
        this.participantOne = participantOne;
    }

    public String getParticipantSecond() {
        return participantSecond;
    }

    public void setParticipantSecond(String participantSecond) {
        this.participantSecond = participantSecond;
    }

    private String participantOne,participantSecond;


    public ArrayList<SitesModel> getSitesModels() {
        return sitesModels;
    }

    public void setSitesModels(ArrayList<SitesModel> sitesModels) {
        this.sitesModels = sitesModels;
    }

    /**
     * setSitesModels stores the passed list reference itself, so later changes to that list show
     * through getSitesModels.
     */
    private ArrayList<SitesModel> sitesModels;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
