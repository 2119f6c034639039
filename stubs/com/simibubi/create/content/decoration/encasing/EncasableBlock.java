// Stand-in for Create's EncasableBlock marker (casings are not part of this host).
package com.simibubi.create.content.decoration.encasing;

public interface EncasableBlock {
}
