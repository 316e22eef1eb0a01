/*
 * Declares no fields or methods of its own beyond RequestBody.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class EmptyBody extends RequestBody {
}
