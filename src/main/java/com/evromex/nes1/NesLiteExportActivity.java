/*
 * Ties the framework's lite export screen to this NES package with no behaviour of its own.
 */
package com.evromex.nes1;

import com.evromex.framework.base.LiteExportActivity;

public class NesLiteExportActivity extends LiteExportActivity {

}
