package com.evlera.android.exposuregroup.data.entities

/**
 * Billing details of a client as the server sends them; nothing on the device reads them.
 */
class BillingInfo
