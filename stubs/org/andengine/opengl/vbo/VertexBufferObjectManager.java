// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.opengl.vbo;

/** There is no GL, so there are no vertex buffers to manage. */
public class VertexBufferObjectManager {
}
