/*
 * Mutable event with the same four fields and constructor shape as CombinedEvent. The two differ
 * only by type, so code that dispatches on class can tell them apart.
 */
package base.eventbus;

import java.util.List;

public class CombinedReturnEvent {
    private String combinedId;
    private String combinedName;
    private String combinedPrice;
    private List combinedIdList;
    /**
     * Stores the passed list itself, not a copy. The price stays a string, so any arithmetic needs
     * the receiver to parse it.
     */
    public CombinedReturnEvent(List combinedIdList, String combinedId , String combinedName , String combinedPrice){
        this.combinedIdList = combinedIdList;
        this.combinedId = combinedId;
        this.combinedName = combinedName;
        this.combinedPrice = combinedPrice;
    }

    public List getCombinedIdList() {
        return combinedIdList;
    }

    public void setCombinedIdList(List combinedIdList) {
        this.combinedIdList = combinedIdList;
    }

    public String getCombinedId() {
        return combinedId;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public String getCombinedName() {
        return combinedName;
    }

    public void setCombinedName(String combinedName) {
        this.combinedName = combinedName;
    }

    public String getCombinedPrice() {
        return combinedPrice;
    }

    public void setCombinedPrice(String combinedPrice) {
        this.combinedPrice = combinedPrice;
    }
}
