/*
 * Adds no fields of its own to RequestBody.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class OnekeyLoginBody extends RequestBody {

}
