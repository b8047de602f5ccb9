package be.valrovan.core.utils;

/**
 * Marks the components that may submit their form in several ways (WDLComponent and its subclasses).
 */
public interface WDLMultiSubmitComponentInterface
{
}
