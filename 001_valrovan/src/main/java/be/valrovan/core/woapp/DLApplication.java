package be.valrovan.core.woapp;

public class DLApplication
    extends WDLApplication
{
}
