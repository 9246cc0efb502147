package com.prinotro.design.ui.treeList

/**
 * A row of the tree list, bound by TreeVH.loadItem.
 */
interface TreeData
