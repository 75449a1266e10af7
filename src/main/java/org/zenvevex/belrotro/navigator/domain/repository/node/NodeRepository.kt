/*
 * Stores nodes data and the last node calculation result, and takes route nodes as input.
 */
package org.zenvevex.belrotro.navigator.domain.repository.node

import navigation.NodeCalculationData
import nodes.NodesData
import routing.RouteNode

interface NodeRepository {

    val nodesData: NodesData
    val lastNodeCalculationData: NodeCalculationData?

    fun updateRouteNodes(routeNodes: List<RouteNode>)

    /**
     * Unlike the other update methods, it returns a Boolean result.
     */
    fun updateNodeData(nodesData: NodesData): Boolean

    fun updateLastNodeCalculationData(nodeCalculationData: NodeCalculationData?)
}
