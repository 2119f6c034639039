// Stand-in for Minecraft's PoseStack: a matrix stack; holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
