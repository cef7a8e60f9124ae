// Stand-in for JEI here (see README): only what the mod and the example call.
package mezz.jei.api.recipe.transfer;

/** Why a transfer cannot be done; null stands for no error. */
public interface IRecipeTransferError {
}
