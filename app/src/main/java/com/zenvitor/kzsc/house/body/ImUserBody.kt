/*
 * Request body whose imUserId is copied from the constructor argument, so passing null leaves it
 * null.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class ImUserBody(imuserid: String?) : RequestBody() {
    var imUserId: String? = ""

    init {
        imUserId = imuserid
    }
}
