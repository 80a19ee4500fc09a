-- sdhxgk schema (MariaDB)

-- 011_power / 003_info
CREATE TABLE dlp_page_permission (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    page_code   VARCHAR(100),
    permission  VARCHAR(20),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE dlp_app_page_permission (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    page_code   VARCHAR(100),
    permission  VARCHAR(20),
    backup_one  VARCHAR(100),
    backup_two  VARCHAR(100),
    create_time DATETIME,
    update_time DATETIME
);
