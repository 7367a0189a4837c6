/*
 * Two possible outcomes of a permission request, published by PermissionsManager.
 */
package com.zendanex.sirisimulator

enum class Permission {
 GRANTED, NOT_GRANTED
}
