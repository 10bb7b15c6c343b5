-- The pipeline DB tables the pricing code reads, for the pipeline DB layer's stand-in.
CREATE TABLE ifw_zonemodel (
    zonemodel INTEGER PRIMARY KEY,
    code VARCHAR(10) NOT NULL,
    modeltype CHAR(1) NOT NULL
);

CREATE TABLE ifw_standard_zone (
    zone_rt VARCHAR(10) NOT NULL,
    zonemodel INTEGER NOT NULL,
    alt_zonemodel INTEGER
);

CREATE TABLE ifw_geo_zone (
    zone_rt VARCHAR(10) NOT NULL,
    zonemodel INTEGER NOT NULL,
    alt_zonemodel INTEGER
);
