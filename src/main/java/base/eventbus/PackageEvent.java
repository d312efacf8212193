package base.eventbus;

import java.util.List;

/**
 * The dishes picked in a package dialog: their ids as a list and as "a, b" text, their names, the
 * package price with the picks' surcharges, and an optional price text to show instead.
 */
public class PackageEvent {
    private List<String> packageIdList;
    private String packageId;
    private String packageName;
    private String packagePrice;
    private String packagePriceOneChoose;

    /**
     * Nothing ties the list to the text: the poster builds both from the same picks, e.g. ["3",
     * "7"] and "3, 7". The list is kept by reference.
     */
    public PackageEvent(List<String> packageIdList, String packageId, String packageName, String packagePrice, String packagePriceOneChoose) {
        this.packageIdList = packageIdList;
        this.packageId = packageId;
        this.packageName = packageName;
        this.packagePrice = packagePrice;
        this.packagePriceOneChoose = packagePriceOneChoose;
    }

    public List<String> getPackageIdList() {
        return packageIdList;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPackagePriceOneChoose() {
        return packagePriceOneChoose;
    }
}
