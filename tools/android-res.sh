#!/usr/bin/env bash
# android-res.sh MAIN_DIR AAR_FILES AAR_DIR CLASSES_DIR R_OUT_DIR RES_APK FRAMEWORK_RES
#  1. unpacks each AAR_FILES/*.aar into AAR_DIR/<name>/ and its classes.jar (+ libs/*.jar) into CLASSES_DIR
#  2. makes the AARs' res/ digestible for aapt v1 + the API-29 framework-res.apk (see fix_res)
#  3. aapt-compiles MAIN_DIR/res + every AAR's res/ with MAIN_DIR/AndroidManifest.xml into RES_APK,
#     writing R.java for the app package and for each AAR's package (--extra-packages) into R_OUT_DIR.
set -euo pipefail
export LC_ALL=C
main=$1; aarfiles=$2; aars=$3; classes=$4; rout=$5; apk=$6; fw=$7
mkdir -p "$aars" "$classes" "$rout" "$(dirname "$apk")"
shopt -s nullglob

# public attrs of the framework that aapt links against
fwattrs="$aars/.framework-attrs"
if [ ! -s "$fwattrs" ] || [ "$fw" -nt "$fwattrs" ]; then
  aapt dump resources "$fw" 2>/dev/null \
    | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
    | sort -u > "$fwattrs"
fi

fix_res() { # $1 = an AAR's res dir
  # aapt v1 knows <item type="id" name=".."/> only, not aapt2's <id name=".."/>
  find "$1" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # android:X attrs newer than the framework-res.apk (e.g. android:lStar, API 31):
  # in <declare-styleable> turn them into a local attr "android_X", so the library's R keeps the
  # field <Styleable>_android_X that its code reads; drop <item name="android:X"> from styles.
  local missing
  missing=$(grep -rhoE '(attr|item) name="android:[A-Za-z0-9_]+"' "$1" 2>/dev/null \
            | sed -E 's/.*android:([A-Za-z0-9_]+)"/\1/' | sort -u | comm -23 - "$fwattrs" || true)
  for a in $missing; do
    find "$1" -name '*.xml' -exec sed -i -E \
      -e "s#<attr name=\"android:$a\"[^>]*/>#<attr name=\"android_$a\"/>#g" \
      -e "/<item name=\"android:$a\">.*<\/item>/d" {} +
    echo "<resources><attr name=\"android_$a\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/></resources>" \
      > "$1/values/zz_compat_android_$a.xml"
  done
}

res=(-S "$main/res")
pkgs=()
for aar in "$aarfiles"/*.aar; do
  d="$aars/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$classes" || [ $? -le 1 ]   # 1 = warning only (e.g. an empty jar)
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ]; then mkdir -p "$d/res/values"; fix_res "$d/res"; fi
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); [ -n "$pkg" ] && pkgs+=("$pkg"); fi
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
exec aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" "${assets[@]}" "${extra[@]}" -J "$rout" -F "$apk"
