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

-- 013_manage
CREATE TABLE dlp_spare_ledger (
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    code              VARCHAR(64),
    name              VARCHAR(200),
    prefix            VARCHAR(20),
    type_code         VARCHAR(64),
    type_name         VARCHAR(100),
    specification     VARCHAR(200),
    unit              VARCHAR(50),
    inventory_upper   BIGINT,
    inventory_lower   BIGINT,
    total_inventory   BIGINT,
    inventory_amount  DECIMAL(18,2),
    spare_price       DECIMAL(18,2),
    org_id            VARCHAR(2000),
    replace_cycle     VARCHAR(20),
    replace_cycle_num INT,
    manufacturer      VARCHAR(200),
    remark            VARCHAR(500),
    create_user       VARCHAR(64),
    create_time       DATETIME,
    update_user       VARCHAR(64),
    update_time       DATETIME
);

CREATE TABLE dlp_spare_type (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(100),
    prefix      VARCHAR(20),
    create_user VARCHAR(64),
    create_time DATETIME,
    update_user VARCHAR(64),
    update_time DATETIME
);

CREATE TABLE dlp_buy_ledger (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    buy_number    VARCHAR(64),
    prefix        VARCHAR(20),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME,
    update_user   VARCHAR(64),
    update_time   DATETIME
);

CREATE TABLE dlp_buy_association (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    buy_ledger_id VARCHAR(64),
    foreign_id    VARCHAR(64),
    buy_num       BIGINT,
    remain_num    BIGINT,
    is_put        VARCHAR(10),
    spare_price   DECIMAL(18,2)
);

CREATE TABLE dlp_put_manage (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    odd_number    VARCHAR(64),
    buy_number    VARCHAR(64),
    type          VARCHAR(50),
    prefix        VARCHAR(20),
    time          DATETIME,
    maindeparment VARCHAR(64),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME
);

CREATE TABLE dlp_put_association (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    put_id     VARCHAR(64),
    foreign_id VARCHAR(64),
    put_num    BIGINT,
    store_code VARCHAR(64),
    store_name VARCHAR(100),
    type       VARCHAR(10)
);

CREATE TABLE dlp_out_manage (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    odd_number    VARCHAR(64),
    type          VARCHAR(50),
    apply_number  VARCHAR(64),
    prefix        VARCHAR(20),
    maindeparment VARCHAR(64),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME,
    update_user   VARCHAR(64),
    update_time   DATETIME
);

CREATE TABLE dlp_out_association (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    out_id     VARCHAR(64),
    foreign_id VARCHAR(64),
    out_num    BIGINT,
    store_code VARCHAR(64),
    store_name VARCHAR(100),
    type       VARCHAR(10)
);

CREATE TABLE dlp_spare_apply (
    id             VARCHAR(64) NOT NULL PRIMARY KEY,
    use_number     VARCHAR(64),
    use_topic      VARCHAR(200),
    use_type       VARCHAR(50),
    use_reason     VARCHAR(500),
    workorder_type VARCHAR(50),
    asso_num       VARCHAR(64),
    remark         VARCHAR(500),
    store_name     VARCHAR(100),
    store_code     VARCHAR(64),
    review_status  VARCHAR(20),
    dept_name      VARCHAR(100),
    dept_id        VARCHAR(64),
    apply_user     VARCHAR(64),
    maindeparment  VARCHAR(64),
    prefix         VARCHAR(20),
    apply_time     DATETIME,
    recep_time     DATETIME,
    create_time    DATETIME,
    update_user    VARCHAR(64),
    update_time    DATETIME
);

CREATE TABLE dlp_apply_association (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    spare_apply_id VARCHAR(64),
    foreign_id     VARCHAR(64),
    store_code     VARCHAR(64),
    store_name     VARCHAR(100),
    type           VARCHAR(10),
    is_put         VARCHAR(10)
);

CREATE TABLE dlp_apply_device (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    apply_id  VARCHAR(64),
    device_id VARCHAR(64)
);

CREATE TABLE dlp_inventory_wait (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    foreign_id      VARCHAR(64),
    spare_ledger_id VARCHAR(64),
    store_code      VARCHAR(64),
    store_name      VARCHAR(100),
    operation_num   BIGINT,
    spare_price     DECIMAL(18,2),
    approval_status VARCHAR(10),
    operation_type  VARCHAR(10),
    put_type        VARCHAR(10)
);

CREATE TABLE dlp_spare_inventory_detail (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    store_code      VARCHAR(64),
    store_name      VARCHAR(100),
    store_num       BIGINT,
    location        VARCHAR(200)
);

CREATE TABLE dlp_spare_file_asso (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    file_type       VARCHAR(10)
);

CREATE TABLE dlp_spare_device_asso (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_id  VARCHAR(64),
    device_id VARCHAR(64)
);

CREATE TABLE dlp_org_spare (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    org_id          VARCHAR(64)
);

CREATE TABLE dlp_file_add (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    file_id VARCHAR(64),
    file_name VARCHAR(200),
    file_path VARCHAR(1000),
    file_type VARCHAR(10),
    file_suffix VARCHAR(50),
    export_time DATETIME,
    author VARCHAR(100),
    size DOUBLE
);

CREATE TABLE bus_device_copy (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    parent_id VARCHAR(64),
    label         VARCHAR(200),
    special_type  VARCHAR(100),
    spec_model    VARCHAR(200),
    location      VARCHAR(200),
    use_dept      VARCHAR(100),
    owner         VARCHAR(100),
    out_fact_date DATETIME,
    init_date     DATETIME,
    out_man_code  VARCHAR(100),
    inst_date     DATETIME,
    device_type   VARCHAR(100),
    state         VARCHAR(20),
    opt_user      VARCHAR(64),
    opt_date      DATETIME,
    update_user   VARCHAR(64),
    update_date   DATETIME,
    handle_id     VARCHAR(200),
    init_end_time DATETIME,
    type VARCHAR(100),
    idx VARCHAR(100),
    width DOUBLE,
    height DOUBLE,
    node_code VARCHAR(100),
    node_name VARCHAR(200),
    node_type VARCHAR(100),
    father_com VARCHAR(200),
    operation_type VARCHAR(100),
    bak VARCHAR(500),
    owner_tel VARCHAR(50),
    total_power VARCHAR(100),
    order_name VARCHAR(100),
    order_id VARCHAR(64),
    supp_name VARCHAR(200),
    supp_id VARCHAR(64),
    pur_dept_name VARCHAR(200),
    pur_dept_id VARCHAR(64),
    manufact VARCHAR(200),
    use_life VARCHAR(50),
    price DECIMAL(18,2),
    motor_amount INT,
    total_weight VARCHAR(100),
    made_nation VARCHAR(100),
    pur_person VARCHAR(100),
    pur_date DATETIME,
    spares VARCHAR(500)
);

