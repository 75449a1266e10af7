/*
 * Holds one explore entrance for display: an area id, a zoom level, an optional map center, a
 * title and an expand state. fromInfoboxEntity builds an instance from an InfoboxEntity,
 * normalising the expand state and copying the center only when one is present. equals and
 * hashCode let instances be compared by value.
 */
package org.zenvevex.belrotro.model.explore;

import infobox.InfoboxEntity;

public class ExploreEntranceViewEntity {
	public static final int EXPAND_STATE_EXPANDED = 0;
	public static final int EXPAND_STATE_COLLAPSED = 1;
	private String areaId;
	private float zoomLevel;
	private ExploreMapMoveSuggestionMapCenterViewEntity center;
	private String title;
	/**
	 * Defaults to COLLAPSED for the no-argument constructor; the full constructor and the setter
	 * overwrite it with any int they are given, without checking it.
	 */
	private int expandState = EXPAND_STATE_COLLAPSED;

	public ExploreEntranceViewEntity ( String areaId , float zoomLevel , ExploreMapMoveSuggestionMapCenterViewEntity center , String title , int expandState ) {
		this.areaId = areaId;
		this.zoomLevel = zoomLevel;
		this.center = center;
		this.title = title;
		this.expandState = expandState;
	}

	public ExploreEntranceViewEntity ( ) {
	}

	public static ExploreEntranceViewEntity fromInfoboxEntity ( InfoboxEntity infoboxEntity ) {
		// Any source expand state other than COLLAPSED (1) maps to EXPANDED (0), so 1 stays 1
		// while 0, 2 or -1 all become 0. The center starts out null here.
		ExploreEntranceViewEntity exploreEntranceViewEntity = new ExploreEntranceViewEntity ( infoboxEntity.getAreaId ( ) , infoboxEntity.getZoomLevel ( ) , null , infoboxEntity.getTitle ( ) , infoboxEntity.getExpandState ( ) == EXPAND_STATE_COLLAPSED ? EXPAND_STATE_COLLAPSED : EXPAND_STATE_EXPANDED );
		// Without a source center the entity keeps a null center, which equals treats as matching
		// only another null center.
		if ( infoboxEntity.getCenter ( ) != null ) {
			exploreEntranceViewEntity.setCenter ( new ExploreMapMoveSuggestionMapCenterViewEntity ( infoboxEntity.getCenter ( ).getLatitude ( ) , infoboxEntity.getCenter ( ).getLongitude ( ) ) );
		}
		return exploreEntranceViewEntity;
	}

	@Override
	public boolean equals ( Object o ) {
		if ( this == o ) return true;
		if ( o == null || getClass ( ) != o.getClass ( ) ) return false;

		ExploreEntranceViewEntity that = ( ExploreEntranceViewEntity ) o;

		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which agrees
		// with the bit-based floatToIntBits used in hashCode.
		if ( Float.compare ( that.zoomLevel , zoomLevel ) != 0 ) return false;
		if ( expandState != that.expandState ) return false;
		if ( areaId != null ? !areaId.equals ( that.areaId ) : that.areaId != null ) return false;
		if ( center != null ? !center.equals ( that.center ) : that.center != null ) return false;
		return title != null ? title.equals ( that.title ) : that.title == null;
	}

	@Override
	public int hashCode ( ) {
		// The center is left out; equal entities still hash alike.
		int result = areaId != null ? areaId.hashCode ( ) : 0;
		result = 31 * result + Float.floatToIntBits ( zoomLevel );
		result = 31 * result + ( title != null ? title.hashCode ( ) : 0 );
		result = 31 * result + expandState;
		return result;
	}

	public String getAreaId ( ) {
		return areaId;
	}

	public ExploreMapMoveSuggestionMapCenterViewEntity getCenter ( ) {
		return center;
	}

	public int getExpandState ( ) {
		return expandState;
	}

	public String getTitle ( ) {
		return title;
	}

	public float getZoomLevel ( ) {
		return zoomLevel;
	}

	public void setAreaId ( String areaId ) {
		this.areaId = areaId;
	}

	public void setCenter ( ExploreMapMoveSuggestionMapCenterViewEntity center ) {
		this.center = center;
	}

	public void setExpandState ( int expandState ) {
		this.expandState = expandState;
	}

	public void setTitle ( String title ) {
		this.title = title;
	}

	public void setZoomLevel ( float zoomLevel ) {
		this.zoomLevel = zoomLevel;
	}
}
