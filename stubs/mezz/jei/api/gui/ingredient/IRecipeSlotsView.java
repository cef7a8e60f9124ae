// Stand-in for JEI here (see README): only what the mod and the example call.
package mezz.jei.api.gui.ingredient;

/** The slots of the recipe shown, which JEI hands to a transfer handler. */
public interface IRecipeSlotsView {
}
