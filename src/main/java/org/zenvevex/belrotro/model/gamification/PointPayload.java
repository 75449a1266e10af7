/*
 * Holds the editable fields of one map point and moves them between three shapes. update() copies
 * values from an EditPoint's metadata entries, matched by slug, into the fields; getEditPoint()
 * writes the fields back into that same stored EditPoint; getAddPoint() builds a new AddPoint from
 * them instead. The EditPoint is only stored by update(), so update() has to run before
 * getEditPoint(). equals() and hashCode() compare the plain fields but ignore the EditPoint and
 * the work hours.
 */
package org.zenvevex.belrotro.model.gamification;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.Objects;

import org.zenvevex.belrotro.model.WorkHourModel;

public class PointPayload
{
    /**
     * Kept from the first update() call and reused, with its metadata list edited in place by both
     * update() and getEditPoint().
     */
    private EditPoint editPoint;
    private String address = null;
    private String hashId;
    private String name = null;
    private String phone = null;
    private String website = null;
    private String categorySlug = null;
    private String categoryTitle = null;
    private String menu = null;
    private boolean isOwner = false;
    private String ownershipDescription = null;
    private double x = 0.0;
    private double y = 0.0;
    /**
     * Starts as a fresh model so the boarding and work-hour reads in getAddPoint() and
     * getEditPoint() have an object to call; updateWorkHour() replaces it.
     */
    private WorkHourModel workHours = new WorkHourModel();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointPayload that = (PointPayload) o;
        return Objects.equals(getAddress(), that.getAddress())
                && Objects.equals(getHashId(), that.getHashId())
                && Objects.equals(getName(), that.getName())
                && Objects.equals(getPhone(), that.getPhone())
                && Objects.equals(getWebsite(), that.getWebsite())
                && Objects.equals(getCategorySlug(), that.getCategorySlug())
                && Objects.equals(getCategoryTitle(), that.getCategoryTitle())
                && Objects.equals(getOwnershipDescription(), that.getOwnershipDescription())
                && isOwner() == that.isOwner() && Objects.equals(getMenu(), that.getMenu())
                && getX() == that.getX() && getY() == that.getY();
    }

    @Override
    public int hashCode() {
        // Coordinates equal to 0.0 are passed as plain 0.0 because -0.0 == 0.0 holds in equals()
        // while boxed -0.0 and 0.0 hash differently; x = -0.0 and x = 0.0 thus give the same hash.
        return Objects.hash(getAddress(), getHashId(), getName(), getPhone(), getWebsite(),
                getCategorySlug(), getCategoryTitle(), getOwnershipDescription(), isOwner(), getMenu(),
                getX() == 0.0 ? 0.0 : getX(), getY() == 0.0 ? 0.0 : getY());
    }

    public org.zenvevex.belrotro.addpoint.data.model.AddPoint getAddPoint(MapPos userLoc, org.zenvevex.belrotro.addpoint.data.model.AddPoint.Source source, String remoteId)
    {
        // With no user location the second geometry passed to AddPoint is null; otherwise it is a
        // Point built from the location's x then y.
        SimpleGeometry parysGeo = userLoc != null
                ? new SimpleGeometry()
                .createAddPointGeo(userLoc.getX(), userLoc.getY())
                : null;

        SimpleGeometry newGeo = new SimpleGeometry().createAddPointGeo(x, y);

        return new org.zenvevex.belrotro.addpoint.data.model.AddPoint(newGeo,
                parysGeo,
                name,
                address,
                categorySlug,
                phone,
                website,
                isOwner,
                ownershipDescription,
                workHours.getWorkHour(),
                workHours.getBoarding(),
                menu,
                source,
                remoteId
        );
    }

    public String getAddress() {
        return this.address;
    }

    public String getCategorySlug() {
        return this.categorySlug;
    }

    public String getCategoryTitle() {
        return this.categoryTitle;
    }

    public EditPoint getEditPoint() {
        editPoint.setCategory(categorySlug);
        editPoint.setActualDateTime();
        editPoint.setMenuAction(menu);
        // Only entries whose slug matches a case are overwritten; other entries keep their current
        // values, and the layer entry is not written here since the category goes through
        // setCategory().
        for (EditableData data : editPoint.getMetadata())
        {
            switch (data.getSlug())
            {
                case "address":
                    data.setValues(address);
                    break;
                case "name":
                    data.setValues(name);
                    break;
                case "phone":
                    data.setValues(phone);
                    break;
                case "website":
                    data.setValues(website);
                    break;
                case "is_boarding":
                    // Boarding is sent as the text "true" or "false", or null when the model has
                    // no value.
                    data.setValues(workHours.getBoarding() == null ? null : String.valueOf(workHours.getBoarding()));
                    break;
                case "work_hours":
                    data.setValues(workHours.getWorkHour());
                    break;
                case "geometry":
                    // Writes a WKT-style point with x first, so x = 27.5 and y = 53.9 give "POINT
                    // (27.5 53.9)".
                    data.setValues("POINT (" + x + " " + y + ")");
                    break;
            }
        }
        return editPoint;
    }

    public String getHashId() {
        return hashId;
    }

    public String getMenu() {
        return menu;
    }

    public String getName() {
        return this.name;
    }

    public String getOwnershipDescription() {
        return this.ownershipDescription;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getWebsite() {
        return this.website;
    }

    public WorkHourModel getWorkHours(){
        return this.workHours;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public boolean isOwner() {
        return this.isOwner;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setOwnershipDescription(String ownershipDescription) {
        this.ownershipDescription = ownershipDescription;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void update(EditPoint editPoint, String hashId, double x, double y) {
        // The hash id and EditPoint are only taken on the first call; later calls keep the first
        // ones but still refresh the coordinates, the menu and the fields.
        if (this.hashId == null)
            this.hashId = hashId;

        if (this.editPoint == null)
            this.editPoint = editPoint;

        this.categoryTitle = this.editPoint.getCategoryTitle();
        // The cast throws ClassCastException unless getMetadata() returns an ArrayList.
        ArrayList<EditableData> dataList = (ArrayList<EditableData>) this.editPoint.getMetadata();
        this.x = x;
        this.y = y;

        // The menu action comes from the argument, not from the stored EditPoint, so the argument
        // must be non-null here.
        this.menu = editPoint.getMenuAction();

        for (EditableData data : dataList)
        {
            // Entries without a value are skipped, so the matching field keeps whatever it held
            // before instead of becoming null.
            if (data.getValues() == null)
                continue;
            String value = data.getValues();
            switch (data.getSlug())
            {
                case "name":
                    this.name = value;
                    break;
                case "address":
                    this.address = value;
                    break;
                case "layer":
                    this.categorySlug = value;
                    break;
                case "is_boarding":
                    // parseBoolean gives true only for "true" in any letter case, and false for
                    // any other text.
                    workHours.setBoarding(Boolean.parseBoolean(value));
                    break;
                case "website":
                    this.website = value;
                    break;
                case "phone":
                    this.phone = value;
                    break;
                case "work_hours":
                    workHours.setWorkHour(value);
                    break;
            }
        }
    }

    public void updateWorkHour(WorkHourModel workHours) {
        this.workHours = workHours;
    }

    public boolean workHourIsDefault() {
        return workHours.isDefault();
    }
}
