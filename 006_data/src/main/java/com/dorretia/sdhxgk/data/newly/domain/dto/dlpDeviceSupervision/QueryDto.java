/*
 * Serves as a query type that carries only the fields inherited from DlpDeviceSupervision and adds
 * none.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;

public class QueryDto extends DlpDeviceSupervision {


}
