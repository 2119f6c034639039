// Stand-in for Create's EncasableBlock marker.
package com.simibubi.create.content.decoration.encasing;

public interface EncasableBlock {
}
