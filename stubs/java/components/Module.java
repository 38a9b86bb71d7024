// Stand-in for Firebase components: a component module
package components;

public class Module {
}
