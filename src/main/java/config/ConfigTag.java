package config;

/**
 * The tag CustomEqProfile (kind 9) keeps beside a name and its config source.
 */
public final class ConfigTag {
}
