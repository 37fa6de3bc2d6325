/*
 * Six constants, one per entity kind, used to tell bottom sheet variants apart.
 */
package com.evlera.android.exposuregroup.data.entities

enum class BottomSheetType {
    DRIVER,
    VEHICLE_PLATE,
    LOCALITY,
    UNLOADING_LOCATION,
    CLIENT,
    PRODUCT
}
