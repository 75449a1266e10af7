/*
 * Declares access to node ids by index range and lookup of the next nearest node from a traveled
 * distance and step index.
 */
package org.zenvevex.belrotro.odmatrox.nodes

import sr.NearestNode
import tr.InvalidNodeRangeException
import tr.NodeNotFoundException

interface NodesDataManager {
    //return nodeIds
    @Throws(InvalidNodeRangeException::class)
    fun getNodeIdsInRange(fromIndex: Int, toIndex: Int): LongArray
    fun getTotalStepsLength(): Double
    @Throws(NodeNotFoundException::class)
    fun findNextNearestNodeByTraveledDistance(traveledLength: Double, stepIndex: Int): NearestNode
}
