/*
 * Factory contract that builds a LocationPresenter for a coordinate and title; its nested Creator
 * builds such a factory from a MapListener.
 */
package unnamed;

public interface  PresenterFactory2 {

    LocationPresenter create(Coordinate4326 coordinate4326,  String title);


    interface Creator {
         PresenterFactory2 create(MapListener mapListener);
    }
}
