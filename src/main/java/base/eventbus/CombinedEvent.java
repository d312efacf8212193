/*
 * Mutable event carrying a combination's id, name and price as strings, plus a raw List of ids
 * whose element type is not checked. Every field can be replaced after construction.
 */
package base.eventbus;

import java.util.List;

public class CombinedEvent {
    private String combinedId;
    private String combinedName;
    private String combinedPrice;
    private List combinedIdList;
    /**
     * Arguments come list first, then id, name, price. The list reference is stored as given, so
     * later changes by the sender show through the event.
     */
    public CombinedEvent(List combinedIdList , String combinedId , String combinedName , String combinedPrice){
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
