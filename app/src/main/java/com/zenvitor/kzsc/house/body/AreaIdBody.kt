/*
 * Request body with no fields of its own beyond those RequestBody carries.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class AreaIdBody : RequestBody() {
}
