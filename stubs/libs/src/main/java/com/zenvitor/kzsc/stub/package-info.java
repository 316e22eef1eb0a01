/** Stand-ins for outside libraries that no registry serves; each lives in the package the app imports. */
package com.zenvitor.kzsc.stub;
