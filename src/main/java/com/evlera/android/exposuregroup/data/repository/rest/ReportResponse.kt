/*
 * One page of reports from RestApi.getReports, with _links and _meta kept under their JSON key
 * names.
 */
package com.evlera.android.exposuregroup.data.repository.rest

import com.evlera.android.exposuregroup.data.entities.Link
import com.evlera.android.exposuregroup.data.entities.Meta
import com.evlera.android.exposuregroup.data.entities.Report

data class ReportResponse(
    var items: List<Report>,
    var _links: Link,
    var _meta: Meta
)
