/*
 * Declares no fields of its own and only subclasses RequestBody.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class UploadImageBody : RequestBody() {

}
