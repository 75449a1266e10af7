/*
 * Holds a home point and a work point, both set once in the constructor and only read afterwards;
 * nothing here checks them, so either may be null.
 */
package org.zenvevex.belrotro.model;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;

public class HomeAndWorkPoint {
    private PersonalPointModel mHomePersonalPoint;
    private PersonalPointModel mWorkPersonalPoint;

    public HomeAndWorkPoint(PersonalPointModel homePersonalPoint, PersonalPointModel workPersonalPoint){
        mHomePersonalPoint = homePersonalPoint;
        mWorkPersonalPoint = workPersonalPoint;
    }

    public PersonalPointModel getHomePersonalPoint(){
        return mHomePersonalPoint;
    }

    public PersonalPointModel getWorkPersonalPoint(){
        return mWorkPersonalPoint;
    }
}
