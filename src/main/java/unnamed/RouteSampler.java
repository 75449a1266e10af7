/*
 * Chooses one point per route line. Each line is projected to planar coordinates, and the parts it
 * shares with the other lines are subtracted. One line yields its midpoint. Two lines yield the
 * farthest-apart pair of sampled points, three the best-scoring triple, and more than three an
 * offset point on each line. The planar results are projected back into points and read by index
 * through getPoint.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.linearref.LengthIndexedLine;

import java.util.List;
import com.rallevia.core.MapPos;

public class RouteSampler {
    public static final GeometryFactory GEOMETRY_FACTORY = new GeometryFactory();
    /**
     * Reallocated on each sample with one slot per line; slots stay null when no candidate set is
     * chosen.
     */
    public Coordinate4326[] points;
    /**
     * Set at the start of sample and used by toLineString and storePoints, so both depend on
     * sample having set it.
     */
    public MapProjection projector;
    /**
     * Relative positions along a line where candidates are taken in the two-line and three-line
     * cases.
     */
    public final float[] fractions = new float[]{0.25f, 0.4f, 0.5f, 0.6f, 0.75f};

    public final Coordinate[] midpointArray(LengthIndexedLine lengthIndexedLine) {
        return new Coordinate[]{midpoint(lengthIndexedLine)};
    }

    public void sample(List<List<Coordinate4326>> allLines, MapProjection projector) {
        Coordinate[] thirdLastPointCandidates;
        int s = allLines.size();
        // An empty list is passed to Failures.fail and returns without touching points or the
        // projector.
        if (s == 0) {
            Failures.fail("The number of lines is not supported!");
            return;
        }

        this.projector = projector;
        points = new Coordinate4326[s];

        LineString[] allLinesLS = new LineString[s];
        for (int i = 0; i < s; ++i) {
            allLinesLS[i] = toLineString(allLines.get(i));
        }

        LengthIndexedLine[] allLinesLIL = new LengthIndexedLine[s];
        LengthIndexedLine currentLIL;
        Coordinate[] thirdLastPointCandidates0 = null;
        for (int i = 0; i < s; ++i) {
            currentLIL = subtractOthers(allLinesLS, i);
            allLinesLIL[i] = currentLIL;

            // Offset points are only computed when there are more than three lines; otherwise the
            // candidate array stays null.
            if (s > 3) {
                if (thirdLastPointCandidates0 == null) {
                    thirdLastPointCandidates0 = new Coordinate[s];
                }

                thirdLastPointCandidates0[i] = offsetPoint(currentLIL, i);
            }
        }

        thirdLastPointCandidates = thirdLastPointCandidates0;

        if (s == 1) {
            storePoints(midpointArray(allLinesLIL[0]));
            return;
        }

        if (s == 2) {
            Coordinate[] secondLastPointCandidates0 = samplePoints(allLinesLIL[0]);
            Coordinate[] secondLastPointCandidates1 = samplePoints(allLinesLIL[1]);
            storePoints(farthestPair(secondLastPointCandidates0, secondLastPointCandidates1));
            return;
        }

        if (s == 3) {
            Coordinate[] lastPointCandidates0 = samplePoints(allLinesLIL[0]);
            Coordinate[] lastPointCandidates1 = samplePoints(allLinesLIL[1]);
            Coordinate[] lastPointCandidates2 = samplePoints(allLinesLIL[2]);
            storePoints(closestTriple(lastPointCandidates0, lastPointCandidates1, lastPointCandidates2));
            return;
        }

        storePoints(thirdLastPointCandidates);
    }

    /**
     * Scores each triple as perimeter divided by the product of its sides and keeps the lowest;
     * sides 3, 4 and 5 give 12/60 = 0.2. A zero side with others nonzero gives infinity, which
     * never beats the start value; three coincident points give NaN and are skipped. Returns null
     * if no score falls below Double.MAX_VALUE.
     */
    public final Coordinate[] closestTriple(Coordinate[] lastLine0, Coordinate[] lastLine1, Coordinate[] lastLine2) {
        Coordinate[] result = null;
        double distance2 = Double.MAX_VALUE;
        for (Coordinate coord0 : lastLine0) {
            for (Coordinate coord1 : lastLine1) {
                for (Coordinate coord2 : lastLine2) {
                    double d0 = coord1.distance(coord0);
                    double d1 = coord2.distance(coord1);
                    double d2 = coord0.distance(coord2);

                    double d = d0 + d1 + d2;

                    double v = d0 * d1 * d2;
                    double newDistance2 = d / v;
                    if (Double.isNaN(newDistance2)) {
                        continue;
                    }

                    double v1 = Math.min(distance2, newDistance2);
                    if (distance2 > v1) {
                        result = new Coordinate[]{coord0, coord1, coord2};
                    }
                    distance2 = v1;
                }
            }
        }

        return result;
    }

    public final Coordinate[] farthestPair(Coordinate[] lastLine0, Coordinate[] lastLine1) {
        Coordinate[] rv = null;

        // Double.MIN_VALUE is the smallest positive double, so a pair at distance zero never wins,
        // and null is returned when all sampled points coincide.
        double distance = Double.MIN_VALUE;
        for (Coordinate coord0 : lastLine0) {
            for (Coordinate coord1 : lastLine1) {
                double newDistance = Math.max(distance, coord0.distance(coord1));
                if (distance < newDistance) {
                    rv = new Coordinate[]{coord0, coord1};
                }
                distance = newDistance;
            }
        }

        return rv;
    }

    /**
     * Samples at 25, 40, 50, 60 and 75 percent of the index length; for length 200 the indices are
     * 50, 80, 100, 120 and 150.
     */
    public final Coordinate[] samplePoints(LengthIndexedLine lastLine) {
        Coordinate[] result = new Coordinate[fractions.length];
        double len = lastLine.getEndIndex() - lastLine.getStartIndex();
        for (int i = 0; i < fractions.length; ++i) {
            result[i] = lastLine.extractPoint(fractions[i] * len);
        }
        return result;
    }

    public final Coordinate offsetPoint(LengthIndexedLine lastLine, int i) {
        double endIndex = lastLine.getEndIndex();
        double startIndex = lastLine.getStartIndex();
        double len = endIndex - startIndex;
        double offset = 0.8 * len / (i + 1) + startIndex;
        return lastLine.extractPoint(len - offset);
    }

    /**
     * Subtracts every other line from line i. If nothing remains because the line is fully
     * overlapped, the whole line is used so that a point can still be taken from it.
     */
    public final LengthIndexedLine subtractOthers(LineString[] allLines, int i) {
        Geometry currentGeo = allLines[i];

        for (int j = 0; j < allLines.length; ++j) {
            if (j != i) {
                currentGeo = currentGeo.difference(allLines[j]);
            }
        }

        if (currentGeo == null || currentGeo.isEmpty()) {
            return new LengthIndexedLine(allLines[i]);
        } else {
            return new LengthIndexedLine(currentGeo);
        }
    }

    public final Coordinate midpoint(LengthIndexedLine lastLine) {
        // Half the index range; a line of length 100 gives index 50.
        return lastLine.extractPoint(((lastLine.getEndIndex() - lastLine.getStartIndex()) / 2.0d));
    }

    /**
     * Projects each lat/lng to planar x and y, so JTS lengths and distances are in the projector's
     * units.
     */
    public final LineString toLineString(List<Coordinate4326> line) {
        Coordinate[] lineCoordinates = new Coordinate[line.size()];
        for (int i = 0; i < line.size(); ++i) {
            MapPos suit = projector.toPoint(line.get(i));
            lineCoordinates[i] = new Coordinate(suit.getX(), suit.getY());
        }

        return GEOMETRY_FACTORY.createLineString(lineCoordinates);
    }

    public Coordinate4326 getPoint(int i) {
        return points[i];
    }

    /**
     * Writes projected-back coordinates into points by position; a null candidate set leaves every
     * slot null.
     */
    public final void storePoints(Coordinate[] trunkSuitePoints) {
        if (trunkSuitePoints != null) {
            for (int i1 = 0; i1 < trunkSuitePoints.length; ++i1) {
                Coordinate c = trunkSuitePoints[i1];
                points[i1] = projector.toLatLng(new MapPos(c.x, c.y));
            }
        }
    }
}
