/*
 * A mutable three-component float vector, with setters that return this so calls can be chained.
 */
package unnamed;

public class Vector3 {

    public float x;

    public float y;

    public float z;

    public static Vector3 of(float xComp, float yComp, float zComp) {
        return new Vector3(xComp, yComp, zComp);
    }

    public Vector3() {
        this(0f, 0f, 0f);
    }

    public Vector3(float xComp, float yComp, float zComp) {
        this.x = xComp;
        this.y = yComp;
        this.z = zComp;
    }

    /**
     * Copies the three components into a new instance without calling super.clone.
     */
    @Override
    public Vector3 clone() {
        return new Vector3(x, y, z);
    }

    public Vector3 set(float xComp, float yComp, float zComp) {
        x = (xComp);
        y = (yComp);
        z = (zComp);
        return this;
    }

    public Vector3 set(Vector3 vec) {
        x = (vec.x);
        y = (vec.y);
        z = (vec.z);
        return this;
    }

    /**
     * Components are compared with float ==, so a NaN component never matches and 0.0f equals
     * -0.0f. Non-Vector3 arguments and null return false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Vector3)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        Vector3 other = (Vector3) obj;

        return x == other.x && y == other.y && z == other.z;
    }
}
