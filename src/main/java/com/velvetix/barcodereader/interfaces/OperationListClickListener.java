/*
 * Callback that receives the OperationTypesEnum value of a tapped operation entry.
 */
package com.velvetix.barcodereader.interfaces;

import com.velvetix.barcodereader.model.OperationTypesEnum;

public interface OperationListClickListener {
    void click(OperationTypesEnum operationType);
}
