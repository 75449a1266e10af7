/*
 * Bundles four nxj holders for shape, color, width and height, with plain getters and setters; all
 * four are null after the no-argument constructor.
 */
package unnamed;

import com.rallevia.core.MapPos;

public class StyleState {
    public nxj<Coordinate4326> shapeState;
    public nxj<MapPos> colorState;
    public nxj<Float> widthState;
    public nxj<Float> heightState;

    public StyleState() {
    }

    /**
     * Shallow copy: the new object shares the same four nxj references, so a change made through a
     * shared holder shows in both, while a setter on one replaces only its own field.
     */
    public StyleState(StyleState styleState) {
        colorState = styleState.colorState;
        shapeState = styleState.shapeState;
        widthState = styleState.widthState;
        heightState = styleState.heightState;
    }

    public nxj<Coordinate4326> getShapeState() {
        return shapeState;
    }

    public nxj<MapPos> getColorState() {
        return colorState;
    }

    public nxj<Float> getWidthState() {
        return widthState;
    }

    public nxj<Float> getHeightState() {
        return heightState;
    }

    public void setShapeState(nxj<Coordinate4326> shapeState) {
        this.shapeState = shapeState;
    }

    public void setColorState(nxj<MapPos> colorState) {
        this.colorState = colorState;
    }

    public void setHeightState(nxj<Float> heightState) {
        this.heightState = heightState;
    }

    public void setWidthState(nxj<Float> widthState) {
        this.widthState = widthState;
    }
}
