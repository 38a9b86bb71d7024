/*
 * Describes a node in a chain of module providers: its parent, its modules and its type.
 */
package app.modules;

import components.Module;

public interface ModuleSource {
    ModuleSource getParent();

    Module[] getModules();

    Class<?> getType();
}
