/*
 * Pairs four integer keys with a reflected Method, and treats two instances as equal when all four
 * integers match, whatever their methods.
 */
package org.belrotro.streetviewModule.opengl;

import java.lang.reflect.Method;

public class GLUquadric {

    public int first;
    public int second;
    public int third;
    public int fourth;
    public Method method;

    public GLUquadric(int first, int second, int third, int fourth, Method method) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.method = method;
    }

    /**
     * Compares only the four integers, so entries with different methods but the same keys still
     * match.
     */
    public boolean matches(GLUquadric obj) {
        return first == obj.first && second == obj.second && third == obj.third && fourth == obj.fourth;
    }

    @Override
    public boolean equals (Object obj){
        if (obj instanceof GLUquadric){
            return matches((GLUquadric)obj);
        }
        return false;
    }

    @Override
    public void finalize() throws Throwable {
        // Drops the Method reference before the superclass finalization runs.
        method = null;
        super.finalize();
    }
}
